/*
 * Builds a SendMessageAfterSaveUseCase for Koin by resolving a MessagesRepository and a
 * SettingsRepository from the requesting scope and passing them to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendMessageAfterSaveUseCaseDefinition : Function2<Scope, DefinitionParameters, SendMessageAfterSaveUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendMessageAfterSaveUseCase {
        // Keep the argument order in step with the constructor, messages first and settings
        // second; the DefinitionParameters passed in are ignored.
        return SendMessageAfterSaveUseCase(
            scope.get<MessagesRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
