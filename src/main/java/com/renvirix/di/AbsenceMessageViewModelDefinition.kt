/*
 * Creates AbsenceMessageViewModel for Koin: the first two constructor arguments come from caller
 * parameters, the last two from the scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.message.absence.AbsenceMessageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AbsenceMessageViewModelDefinition : (Scope, DefinitionParameters) -> AbsenceMessageViewModel {
    /**
     * Caller parameters are read by position.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AbsenceMessageViewModel(
            parameters[0], parameters[1], scope.get(), scope.get()
    )
}
