/*
 * Koin definition function that builds an UpdateFoxDriveNoteUseCase from the settings and FoxDrive
 * repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.UpdateFoxDriveNoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFoxDriveNoteFactory : Function2<Scope, DefinitionParameters, UpdateFoxDriveNoteUseCase> {
    /**
     * The definition parameters are not read, and the arguments follow constructor order:
     * settings, then FoxDrive.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFoxDriveNoteUseCase {
        return UpdateFoxDriveNoteUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
    }
}
