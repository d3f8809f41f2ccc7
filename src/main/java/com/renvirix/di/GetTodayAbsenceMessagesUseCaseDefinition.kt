/*
 * Creates a GetTodayAbsenceMessagesUseCase for Koin from the settings and messages repositories
 * available in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTodayAbsenceMessagesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTodayAbsenceMessagesUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetTodayAbsenceMessagesUseCase {
        // Settings goes first and messages second, the reverse of GetMessageUseCaseDefinition, so
        // the order follows each constructor rather than a shared pattern.
        return GetTodayAbsenceMessagesUseCase(
            scope.get<SettingsRepository>(),
            scope.get<MessagesRepository>(),
        )
    }
}
