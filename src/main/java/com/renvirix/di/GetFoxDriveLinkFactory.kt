/*
 * Koin definition function that builds a GetFoxDriveLinkUseCase from the settings and FoxDrive
 * repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveLinkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveLinkFactory : Function2<Scope, DefinitionParameters, GetFoxDriveLinkUseCase> {
    /**
     * The definition parameters are unused, and Koin calls this for each instance it creates.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoxDriveLinkUseCase {
        return GetFoxDriveLinkUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
    }
}
