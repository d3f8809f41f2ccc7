/*
 * Koin definition that builds a GetMeetingVideoCallUseCase around the MeetingVideoCallRepository
 * found in the requesting scope; the lookup throws if that repository is not registered.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMeetingVideoCallUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetMeetingVideoCallUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = GetMeetingVideoCallUseCase(
        scope.get<MeetingVideoCallRepository>(),
    )
}
