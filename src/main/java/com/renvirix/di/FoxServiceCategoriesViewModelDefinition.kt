/*
 * Creates FoxServiceCategoriesViewModel for Koin from seven scope-resolved dependencies, each
 * matched by the type of its constructor slot; caller parameters are unused.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxServiceCategoriesViewModelDefinition : (Scope, DefinitionParameters) -> FoxServiceCategoriesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FoxServiceCategoriesViewModel(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(),
            scope.get()
    )
}
