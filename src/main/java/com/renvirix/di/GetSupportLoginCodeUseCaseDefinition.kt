/*
 * Resolves a UserRepository from the Koin scope and hands it to a new GetSupportLoginCodeUseCase.
 */
package com.renvirix.di

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSupportLoginCodeUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetSupportLoginCodeUseCase> {
    /**
     * As a Function2 over scope and parameters, it matches Koin's definition lambda shape, and the
     * parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetSupportLoginCodeUseCase(
        scope.get<UserRepository>()
    )
}
