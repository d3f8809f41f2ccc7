/*
 * Creates GetFcmTokenFlowUseCase for Koin from the SettingsRepository in the resolving scope,
 * without reading any call parameters.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFcmTokenFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFcmTokenFlowUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFcmTokenFlowUseCase = GetFcmTokenFlowUseCase(scope.get<SettingsRepository>())
}
