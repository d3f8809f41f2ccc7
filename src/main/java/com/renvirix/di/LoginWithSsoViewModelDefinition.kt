/*
 * Builds a LoginWithSsoViewModel from a caller-supplied school name, read as the first definition
 * parameter, plus one dependency resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.loginsso.LoginWithSsoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LoginWithSsoViewModelDefinition: Scope.(
    DefinitionParameters
) -> LoginWithSsoViewModel = { (schoolName: String) ->
    LoginWithSsoViewModel(
        schoolName,
        get()
    )
}
