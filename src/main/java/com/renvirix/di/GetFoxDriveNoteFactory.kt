/*
 * Koin definition function that builds a GetFoxDriveNoteUseCase from the settings and FoxDrive
 * repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveNoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveNoteFactory : Function2<Scope, DefinitionParameters, GetFoxDriveNoteUseCase> {
    /**
     * The definition parameters are unused, and the arguments follow constructor order: settings,
     * then FoxDrive.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoxDriveNoteUseCase {
        return GetFoxDriveNoteUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
    }
}
