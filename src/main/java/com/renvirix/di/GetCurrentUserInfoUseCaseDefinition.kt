/*
 * Creates GetCurrentUserInfoUseCase for Koin and hands it the SettingsRepository resolved from the
 * given scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentUserInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, GetCurrentUserInfoUseCase> {
    /**
     * SettingsRepository must be registered before this definition is resolved, and the parameters
     * are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserInfoUseCase = GetCurrentUserInfoUseCase(scope.get<SettingsRepository>())
}
