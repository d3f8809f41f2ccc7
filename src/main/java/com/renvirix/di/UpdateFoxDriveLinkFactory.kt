/*
 * Koin definition function that builds an UpdateFoxDriveLinkUseCase from the settings and FoxDrive
 * repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.UpdateFoxDriveLinkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFoxDriveLinkFactory : Function2<Scope, DefinitionParameters, UpdateFoxDriveLinkUseCase> {
    /**
     * The definition parameters are not read, and the arguments follow constructor order:
     * settings, then FoxDrive.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFoxDriveLinkUseCase {
        return UpdateFoxDriveLinkUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
    }
}
