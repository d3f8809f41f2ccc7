/*
 * Builds a CheckTokenUseCase as a Koin definition-shaped function, resolving the auth and settings
 * repositories from the scope and passing them to the constructor by name.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.auth.CheckTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object CheckTokenUseCaseFactory : Function2<Scope, DefinitionParameters, CheckTokenUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): CheckTokenUseCase {
        // Koin fails the lookup when no AuthRepository is defined for this scope.
        val authRepository = scope.get<AuthRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        return CheckTokenUseCase(
            authRepository = authRepository,
            settingsRepository = settingsRepository
        )
    }
}
