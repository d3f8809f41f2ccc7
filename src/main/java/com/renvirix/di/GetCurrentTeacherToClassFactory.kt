/*
 * Koin definition function that builds a GetCurrentTeacherToClassUseCase from the settings and
 * teacher-to-class repositories found in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentTeacherToClassFactory : Function2<Scope, DefinitionParameters, GetCurrentTeacherToClassUseCase> {
    /**
     * Each call resolves both dependencies through scope.get, which throws if either type has no
     * definition in the graph.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentTeacherToClassUseCase {
        return GetCurrentTeacherToClassUseCase(
            scope.get<SettingsRepository>(),
            scope.get<TeacherToClassRepository>()
        )
    }
}
