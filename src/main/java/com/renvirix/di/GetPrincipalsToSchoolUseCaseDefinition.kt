/*
 * Assembles a GetPrincipalsToSchoolUseCase for Koin: invoke resolves the settings,
 * teacher-to-class and school class repositories from the scope, then builds the use case with
 * them in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPrincipalsToSchoolUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetPrincipalsToSchoolUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetPrincipalsToSchoolUseCase {
        // Lookups run top to bottom; if one type has no definition in the scope, resolution fails
        // before the use case is built.
        val settingsRepository = scope.get<SettingsRepository>()
        val teacherToClassRepository = scope.get<TeacherToClassRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        return GetPrincipalsToSchoolUseCase(settingsRepository, teacherToClassRepository, schoolClassRepository)
    }
}
