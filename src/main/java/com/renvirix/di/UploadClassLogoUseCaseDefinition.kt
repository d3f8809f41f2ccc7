/*
 * Supplies an UploadClassLogoUseCase for Koin: invoke resolves the settings and school class
 * repositories from the scope and builds the use case from them.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.UploadClassLogoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a stateless object, its single instance can be reused across resolutions, and each invoke
 * yields a new use case.
 */
internal object UploadClassLogoUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, UploadClassLogoUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): UploadClassLogoUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        return UploadClassLogoUseCase(settingsRepository, schoolClassRepository)
    }
}
