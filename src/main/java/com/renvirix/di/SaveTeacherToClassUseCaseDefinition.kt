/*
 * Produces a SaveTeacherToClassUseCase for Koin, resolving the settings and teacher-to-class
 * repositories from the scope and passing them to the constructor positionally.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.SaveTeacherToClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveTeacherToClassUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, SaveTeacherToClassUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SaveTeacherToClassUseCase {
        // Each lookup fails if the scope has no definition for that type, so both repositories
        // must be registered where this runs.
        val settingsRepository = scope.get<SettingsRepository>()
        val teacherToClassRepository = scope.get<TeacherToClassRepository>()
        return SaveTeacherToClassUseCase(settingsRepository, teacherToClassRepository)
    }
}
