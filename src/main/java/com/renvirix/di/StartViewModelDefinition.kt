/*
 * Builds a StartViewModel with no caller parameters, resolving all four constructor arguments by
 * type from the current Koin scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.start.StartViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val StartViewModelDefinition: Scope.(
    DefinitionParameters
) -> StartViewModel = {
    StartViewModel(
        get(),
        get(),
        get(),
        get(),
    )
}
