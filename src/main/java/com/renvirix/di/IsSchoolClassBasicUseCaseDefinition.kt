/*
 * Creates an IsSchoolClassBasicUseCase for Koin, handing it the school class and settings
 * repositories resolved from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.IsSchoolClassBasicUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsSchoolClassBasicUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsSchoolClassBasicUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsSchoolClassBasicUseCase {
        // School class comes before settings, the same order the Plus and PlusDemo definitions
        // use.
        return IsSchoolClassBasicUseCase(
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
