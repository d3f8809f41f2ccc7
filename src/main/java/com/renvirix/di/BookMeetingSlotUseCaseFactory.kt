/*
 * Builds a BookMeetingSlotUseCase in the shape of a Koin definition function: it looks up the
 * settings and meetings repositories in the given scope and hands both to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object BookMeetingSlotUseCaseFactory : Function2<Scope, DefinitionParameters, BookMeetingSlotUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): BookMeetingSlotUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val meetingsRepository = scope.get<MeetingsRepository>()
        // A new instance is built on every invocation.
        return BookMeetingSlotUseCase(
            settingsRepository = settingsRepository,
            meetingsRepository = meetingsRepository
        )
    }
}
