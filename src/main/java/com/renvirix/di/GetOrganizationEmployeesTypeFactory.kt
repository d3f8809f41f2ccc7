/*
 * Koin definition function that builds a GetOrganizationEmployeesTypeUseCase from the settings and
 * school class repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOrganizationEmployeesTypeFactory : Function2<Scope, DefinitionParameters, GetOrganizationEmployeesTypeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOrganizationEmployeesTypeUseCase {
        // Settings comes before the school class repository here, which is the reverse of the
        // order the sync use case takes.
        return GetOrganizationEmployeesTypeUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>()
        )
    }
}
