/*
 * Builds an InventoryViewModel without caller parameters; all thirteen constructor arguments are
 * resolved by type from the Koin scope, so each must be registered there.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.inventory.InventoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val InventoryViewModelDefinition: Scope.(
    DefinitionParameters
) -> InventoryViewModel = {
    InventoryViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
