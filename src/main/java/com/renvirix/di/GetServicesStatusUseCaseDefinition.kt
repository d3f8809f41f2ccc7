/*
 * Creates GetServicesStatusUseCase for Koin from three repositories (settings, FoxServices and
 * school class), each resolved from the scope by its type.
 */
package com.renvirix.di

import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServicesStatusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetServicesStatusUseCase> {
    /**
     * Each scope.get fails when its type has no definition, so all three repositories must be
     * registered before this definition runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetServicesStatusUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxServicesRepository>(),
            scope.get<SchoolClassRepository>()
        )
}
