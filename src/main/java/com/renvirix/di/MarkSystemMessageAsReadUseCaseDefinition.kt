/*
 * Creates MarkSystemMessageAsReadUseCase for Koin using only the MessagesRepository from the
 * scope, with no settings lookup.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.MarkSystemMessageAsReadUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkSystemMessageAsReadUseCaseDefinition : Function2<Scope, DefinitionParameters, MarkSystemMessageAsReadUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MarkSystemMessageAsReadUseCase =
        MarkSystemMessageAsReadUseCase(scope.get<MessagesRepository>())
}
