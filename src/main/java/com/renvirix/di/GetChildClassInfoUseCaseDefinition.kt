/*
 * Builds a GetChildClassInfoUseCase for Koin. It pulls the settings, school class and teachers
 * repositories from the calling scope and passes them to the constructor by position.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChildClassInfoUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetChildClassInfoUseCase {

    /**
     * Each call constructs a new use case, and scope.get throws if any of the three repositories
     * has no definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = GetChildClassInfoUseCase(
        scope.get<SettingsRepository>(),
        scope.get<SchoolClassRepository>(),
        scope.get<TeachersRepository>(),
    )
}
