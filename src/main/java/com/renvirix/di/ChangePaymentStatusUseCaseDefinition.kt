/*
 * Builds a ChangePaymentStatusUseCase as a Scope-and-parameters function, the shape Koin accepts
 * as a definition.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePaymentStatusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ChangePaymentStatusUseCase> {
    /**
     * Each call constructs a new use case from the scope's MessagesRepository and ignores the
     * passed parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ChangePaymentStatusUseCase(scope.get<MessagesRepository>())
}
