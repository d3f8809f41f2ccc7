/*
 * Creates NewAppPopUpViewModel for Koin from two dependencies resolved from the scope by type,
 * ignoring any caller parameters.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.start.NewAppPopUpViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewAppPopUpViewModelDefinition : (Scope, DefinitionParameters) -> NewAppPopUpViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NewAppPopUpViewModel(
            scope.get(),
            scope.get()
    )
}
