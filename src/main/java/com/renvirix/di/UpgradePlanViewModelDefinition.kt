/*
 * Supplies Koin with a new UpgradePlanViewModel that needs no dependencies, so the scope and
 * caller parameters are unused.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpgradePlanViewModelDefinition : (Scope, DefinitionParameters) -> UpgradePlanViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpgradePlanViewModel = UpgradePlanViewModel()
}
