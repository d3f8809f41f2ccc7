/*
 * Provides SendMessageReminderUseCase to Koin as a Function2 definition, fed only by the scope's
 * MessagesRepository.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.SendMessageReminderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendMessageReminderUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SendMessageReminderUseCase> {
    /**
     * Each invocation constructs a fresh use case and does not read the passed parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SendMessageReminderUseCase(scope.get<MessagesRepository>())
}
