/*
 * Koin definition that builds GetMeetingSlotsByUserIdUseCase from two repositories looked up in
 * the supplied scope.
 */
package com.renvirix.di

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMeetingSlotsByUserIdUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetMeetingSlotsByUserIdUseCase> {
    /**
     * The arguments are positional: settings comes first and meetings second, matching the
     * constructor order, so keep them aligned if that constructor changes.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMeetingSlotsByUserIdUseCase =
        GetMeetingSlotsByUserIdUseCase(
            scope.get<SettingsRepository>(),
            scope.get<MeetingsRepository>()
        )
}
