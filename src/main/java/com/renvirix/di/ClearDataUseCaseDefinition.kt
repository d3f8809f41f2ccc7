/*
 * Creates a ClearDataUseCase by resolving the auth and settings repositories from the given Koin
 * scope and passing them to its constructor in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.auth.ClearDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClearDataUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, ClearDataUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ClearDataUseCase {
        val authRepository = scope.get<AuthRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        // Each invoke returns a new use case; whether the repositories are shared depends on how
        // they are registered.
        return ClearDataUseCase(authRepository, settingsRepository)
    }
}
