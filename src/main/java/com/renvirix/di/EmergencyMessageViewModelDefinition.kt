/*
 * Creates EmergencyMessageViewModel for Koin: three caller parameters fill the first constructor
 * slots by position, and five more come from the scope by type.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.message.emergency.EmergencyMessageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmergencyMessageViewModelDefinition : (Scope, DefinitionParameters) -> EmergencyMessageViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) = EmergencyMessageViewModel(
            parameters[0], parameters[1], parameters[2], scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get()
    )
}
