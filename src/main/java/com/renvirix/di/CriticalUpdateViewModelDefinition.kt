/*
 * Supplies Koin with a new CriticalUpdateViewModel that takes no dependencies; both the scope and
 * any caller parameters go unused.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.systemmessage.CriticalUpdateViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CriticalUpdateViewModelDefinition : (Scope, DefinitionParameters) -> CriticalUpdateViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CriticalUpdateViewModel {
        return CriticalUpdateViewModel()
    }
}
