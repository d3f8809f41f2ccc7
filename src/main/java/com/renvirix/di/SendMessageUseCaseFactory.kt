/*
 * Builds a SendMessageUseCase for Koin: the messages and settings repositories are looked up in
 * the given scope and passed by name to a new use case.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.SendMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object SendMessageUseCaseFactory : Function2<Scope, DefinitionParameters, SendMessageUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): SendMessageUseCase {
        // Koin fails the call if MessagesRepository has no definition in scope.
        val messagesRepository = scope.get<MessagesRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        return SendMessageUseCase(
            messagesRepository = messagesRepository,
            settingsRepository = settingsRepository
        )
    }
}
