/*
 * Builds a WebSsoViewModel with no dependencies; any definition parameters passed in are ignored.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.loginsso.websso.WebSsoViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val WebSsoViewModelDefinition: Scope.(
    DefinitionParameters
) -> WebSsoViewModel = {
    WebSsoViewModel()
}
