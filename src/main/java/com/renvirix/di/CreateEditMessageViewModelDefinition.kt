/*
 * Creates CreateEditMessageViewModel for Koin entirely from two caller-supplied parameters, read
 * by position, with nothing resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateEditMessageViewModelDefinition : (Scope, DefinitionParameters) -> CreateEditMessageViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CreateEditMessageViewModel(parameters[0], parameters[1])
}
