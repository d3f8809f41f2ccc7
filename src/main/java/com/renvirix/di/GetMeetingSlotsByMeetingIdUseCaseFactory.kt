/*
 * Builds a GetMeetingSlotsByMeetingIdUseCase for Koin by resolving the MeetingsRepository from the
 * scope and passing it as the sole constructor argument.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetMeetingSlotsByMeetingIdUseCaseFactory : Function2<Scope, DefinitionParameters, GetMeetingSlotsByMeetingIdUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetMeetingSlotsByMeetingIdUseCase {
        // Koin fails here if no MeetingsRepository definition is reachable.
        val meetingsRepository = scope.get<MeetingsRepository>()
        return GetMeetingSlotsByMeetingIdUseCase(
            meetingsRepository = meetingsRepository
        )
    }
}
