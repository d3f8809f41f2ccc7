/*
 * Koin definition function that builds a GetTeachersAndPrincipalsToClassUseCase from the settings
 * and teacher-to-class repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.GetTeachersAndPrincipalsToClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTeachersAndPrincipalsToClassFactory : Function2<Scope, DefinitionParameters, GetTeachersAndPrincipalsToClassUseCase> {
    /**
     * Both repositories are resolved anew on each call, and the definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTeachersAndPrincipalsToClassUseCase {
        return GetTeachersAndPrincipalsToClassUseCase(
            scope.get<SettingsRepository>(),
            scope.get<TeacherToClassRepository>()
        )
    }
}
