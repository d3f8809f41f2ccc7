/*
 * Supplies GetUnreadMessagesInfoUseCase to Koin, built from the settings and messages repositories
 * resolved in the given scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetUnreadMessagesInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUnreadMessagesInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, GetUnreadMessagesInfoUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUnreadMessagesInfoUseCase =
        GetUnreadMessagesInfoUseCase(scope.get<SettingsRepository>(), scope.get<MessagesRepository>())
}
