/*
 * Koin definition that builds the remote meeting video-call data source from a RemoteFacade
 * resolved in the given scope; the definition parameters are accepted but ignored.
 */
package com.renvirix.di

import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MeetingVideoCallRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, MeetingVideoCallRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        paramsHolder: DefinitionParameters
    ): MeetingVideoCallRemoteDataSource = MeetingVideoCallRemoteDataSource(
        scope.get<RemoteFacade>()
    )
}
