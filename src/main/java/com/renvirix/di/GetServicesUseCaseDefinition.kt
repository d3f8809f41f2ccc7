/*
 * Supplies GetServicesUseCase to Koin by combining two helpers with three repositories, all
 * resolved from the same scope by type.
 */
package com.renvirix.di

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.helpers.StringHelper
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxservices.GetServicesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServicesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetServicesUseCase> {
    /**
     * Five lookups run in argument order: school repository, FoxServices repository, string
     * helper, file helper and settings repository. That order must match the constructor, and a
     * missing definition for any of them stops construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetServicesUseCase(
            scope.get<SchoolRepository>(),
            scope.get<FoxServicesRepository>(),
            scope.get<StringHelper>(),
            scope.get<FileHelper>(),
            scope.get<SettingsRepository>()
        )
}
