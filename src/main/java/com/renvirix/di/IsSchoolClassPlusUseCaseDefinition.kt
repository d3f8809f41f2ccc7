/*
 * Creates an IsSchoolClassPlusUseCase for Koin, passing it the school class and settings
 * repositories resolved from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsSchoolClassPlusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsSchoolClassPlusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsSchoolClassPlusUseCase {
        // Both repositories are resolved on each invocation, and a scope lacking either binding
        // makes this call throw instead of returning a use case.
        return IsSchoolClassPlusUseCase(
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
