/*
 * Lets Koin create a GetSchoolClassUseCase by fetching the settings and school class repositories
 * from the scope it is resolving in.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSchoolClassUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetSchoolClassUseCase> {
    /**
     * Settings goes first and school class second, because the constructor takes them by position.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSchoolClassUseCase =
        GetSchoolClassUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>(),
        )
}
