/*
 * Builds a DeleteClassLogoUseCase for Koin by pulling the settings and school class repositories
 * from the resolving scope, so the use case never looks them up itself.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.DeleteClassLogoUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteClassLogoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteClassLogoUseCase> {
    /**
     * Arguments are positional, so settings must stay first to match the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteClassLogoUseCase =
        DeleteClassLogoUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>(),
        )
}
