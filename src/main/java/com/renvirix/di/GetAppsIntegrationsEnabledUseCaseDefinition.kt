/*
 * Supplies a GetAppsIntegrationsEnabledUseCase for Koin: invoke resolves the settings and school
 * class repositories from the scope and constructs the use case from them.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.GetAppsIntegrationsEnabledUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Function2 over Scope and DefinitionParameters is the runtime type of a Scope-receiver Koin
 * definition lambda, so the object can stand in for one.
 */
internal object GetAppsIntegrationsEnabledUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetAppsIntegrationsEnabledUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetAppsIntegrationsEnabledUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        return GetAppsIntegrationsEnabledUseCase(settingsRepository, schoolClassRepository)
    }
}
