/*
 * Wires a LoginWithSsoUseCase to the AuthRepository obtained from the Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.auth.LoginWithSsoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginWithSsoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoginWithSsoUseCase> {
    /**
     * The definition parameters are accepted only to fit the Function2 shape.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = LoginWithSsoUseCase(
        scope.get<AuthRepository>()
    )
}
