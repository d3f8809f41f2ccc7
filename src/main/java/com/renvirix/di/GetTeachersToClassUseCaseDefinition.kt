/*
 * Provides GetTeachersToClassUseCase as a Koin definition, built from a settings repository and a
 * teacher-to-class repository taken from the scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTeachersToClassUseCaseDefinition : Function2<Scope, DefinitionParameters, GetTeachersToClassUseCase> {
    /**
     * Only the scope is used; any DefinitionParameters supplied at injection time are dropped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetTeachersToClassUseCase(
        scope.get<SettingsRepository>(),
        scope.get<TeacherToClassRepository>()
    )
}
