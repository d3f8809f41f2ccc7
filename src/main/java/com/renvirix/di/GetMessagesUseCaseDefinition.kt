/*
 * Builds GetMessagesUseCase for Koin by resolving the settings and messages repositories from the
 * scope it is invoked with.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetMessagesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMessagesUseCaseDefinition : Function2<Scope, DefinitionParameters, GetMessagesUseCase> {
    /**
     * Settings is passed before messages, and the parameters argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMessagesUseCase = GetMessagesUseCase(scope.get<SettingsRepository>(), scope.get<MessagesRepository>())
}
