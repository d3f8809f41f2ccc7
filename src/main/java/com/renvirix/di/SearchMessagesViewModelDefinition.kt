/*
 * Creates a SearchMessagesViewModel from one numeric parameter given by the caller and the
 * message-loading use case in the Koin scope.
 */
package com.renvirix.di

import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.presentation.screen.message.overview.SearchMessagesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchMessagesViewModelDefinition : Function2<Scope, DefinitionParameters, SearchMessagesViewModel> {
    /**
     * Any Number is accepted and narrowed with toInt, so 7L gives 7 and 7.9 gives 7.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SearchMessagesViewModel = SearchMessagesViewModel(
        parameters.component1<Number>().toInt(),
        scope.get<GetMessagesUseCase>()
    )
}
