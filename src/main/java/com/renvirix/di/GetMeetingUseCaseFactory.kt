/*
 * Builds a GetMeetingUseCase for Koin, wrapping the MeetingsRepository resolved in the given
 * scope; it needs nothing else.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.meeting.GetMeetingUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetMeetingUseCaseFactory : Function2<Scope, DefinitionParameters, GetMeetingUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetMeetingUseCase {
        val meetingsRepository = scope.get<MeetingsRepository>()
        // Every invocation returns a newly constructed use case.
        return GetMeetingUseCase(
            meetingsRepository = meetingsRepository
        )
    }
}
