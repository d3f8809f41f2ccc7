/*
 * Builds a LoadMessageAttachmentsUseCase for Koin by resolving a MessagesRepository and a
 * FileHelper from the requesting scope and passing both to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadMessageAttachmentsUseCaseDefinition : Function2<Scope, DefinitionParameters, LoadMessageAttachmentsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadMessageAttachmentsUseCase {
        // Both lookups must succeed before construction runs; a missing FileHelper definition
        // fails the whole resolution even when the repository is found.
        return LoadMessageAttachmentsUseCase(
            scope.get<MessagesRepository>(),
            scope.get<FileHelper>(),
        )
    }
}
