/*
 * Koin definition that builds the video-call repository implementation around a single data source
 * and returns it typed as the repository interface.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.videocall.MeetingVideoCallDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRemoteDataSource
import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.data.source.meetings.videocall.RealMeetingVideoCallRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object MeetingVideoCallRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MeetingVideoCallRepository> {
    /**
     * The data source is requested as the MeetingVideoCallDataSource interface but qualified by
     * the remote class, so resolution fails unless a definition is registered under that type
     * qualifier.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): MeetingVideoCallRepository = RealMeetingVideoCallRepository(
        scope.get<MeetingVideoCallDataSource>(qualifier = TypeQualifier(MeetingVideoCallRemoteDataSource::class))
    )
}
