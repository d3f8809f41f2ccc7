/*
 * Builds a ClearUserInfoUseCase for Koin by looking up the auth and settings repositories in the
 * scope that is resolving it.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.user.ClearUserInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClearUserInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, ClearUserInfoUseCase> {
    /**
     * The parameters argument is never read, and both repositories must already be registered in
     * the scope or the lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearUserInfoUseCase = ClearUserInfoUseCase(scope.get<AuthRepository>(), scope.get<SettingsRepository>())
}
