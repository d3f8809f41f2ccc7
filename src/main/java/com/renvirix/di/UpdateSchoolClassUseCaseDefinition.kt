/*
 * Creates an UpdateSchoolClassUseCase from a Koin scope by resolving the school class and settings
 * repositories and passing them to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.UpdateSchoolClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateSchoolClassUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, UpdateSchoolClassUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): UpdateSchoolClassUseCase {
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        // School class goes first here, whereas UploadClassLogoUseCase takes settings first; each
        // definition follows its own constructor.
        return UpdateSchoolClassUseCase(schoolClassRepository, settingsRepository)
    }
}
