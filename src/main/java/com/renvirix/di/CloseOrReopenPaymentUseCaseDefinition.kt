/*
 * Provides CloseOrReopenPaymentUseCase to Koin as a Function2 definition, wired to the
 * MessagesRepository resolved from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CloseOrReopenPaymentUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CloseOrReopenPaymentUseCase> {
    /**
     * The DefinitionParameters argument is unused, so nothing given at injection time reaches the
     * use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CloseOrReopenPaymentUseCase(scope.get<MessagesRepository>())
}
