/*
 * Produces a GetFoxDriveSizeUseCase from a Koin scope by looking up the settings and school class
 * repositories and passing them to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveSizeUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetFoxDriveSizeUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetFoxDriveSizeUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        // Arguments are positional, settings first and then school class, matching the
        // constructor's parameter order.
        return GetFoxDriveSizeUseCase(settingsRepository, schoolClassRepository)
    }
}
