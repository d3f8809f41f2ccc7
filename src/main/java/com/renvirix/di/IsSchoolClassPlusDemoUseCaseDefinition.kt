/*
 * Creates an IsSchoolClassPlusDemoUseCase for Koin from the school class and settings repositories
 * found in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.IsSchoolClassPlusDemoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsSchoolClassPlusDemoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsSchoolClassPlusDemoUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): IsSchoolClassPlusDemoUseCase {
        // This is built the same way as the Basic and Plus checks, and only the use case type
        // differs, so each needs its own definition object.
        return IsSchoolClassPlusDemoUseCase(
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
