/*
 * Creates ClassSettingsViewModel for Koin, resolving all eleven constructor arguments from the
 * scope by their declared types; caller parameters are ignored.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.classsettings.ClassSettingsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClassSettingsViewModelDefinition : (Scope, DefinitionParameters) -> ClassSettingsViewModel {

    /**
     * Each scope.get() takes its type from the constructor slot it fills.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ClassSettingsViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get()
    )
}
