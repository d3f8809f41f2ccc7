/*
 * Exposes GetServicesCategoriesUseCase as a Koin Function2 definition, fed by a settings
 * repository and a FoxServices repository from the scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxservices.GetServicesCategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServicesCategoriesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetServicesCategoriesUseCase> {
    /**
     * Settings comes first and FoxServices second, matching the constructor's positional order;
     * the parameters argument is not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetServicesCategoriesUseCase(scope.get<SettingsRepository>(), scope.get<FoxServicesRepository>())
}
