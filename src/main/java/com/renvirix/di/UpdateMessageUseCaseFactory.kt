/*
 * Builds an UpdateMessageUseCase for Koin, resolving the MessagesRepository and a FileHelper from
 * the scope and passing both to the constructor by name.
 */
package com.renvirix.di

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.UpdateMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object UpdateMessageUseCaseFactory : Function2<Scope, DefinitionParameters, UpdateMessageUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): UpdateMessageUseCase {
        val messagesRepository = scope.get<MessagesRepository>()
        // FileHelper comes from the same scope, so it must be defined there too.
        val fileHelper = scope.get<FileHelper>()
        return UpdateMessageUseCase(
            messagesRepository = messagesRepository,
            fileHelper = fileHelper
        )
    }
}
