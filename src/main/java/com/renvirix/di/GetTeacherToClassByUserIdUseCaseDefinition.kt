/*
 * Creates a GetTeacherToClassByUserIdUseCase for Koin, passing it the settings and
 * teacher-to-class repositories taken from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTeacherToClassByUserIdUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTeacherToClassByUserIdUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetTeacherToClassByUserIdUseCase {
        // The repositories are looked up only when Koin invokes this definition, not when the
        // object is loaded, so their bindings need to exist only by then.
        return GetTeacherToClassByUserIdUseCase(
            scope.get<SettingsRepository>(),
            scope.get<TeacherToClassRepository>(),
        )
    }
}
