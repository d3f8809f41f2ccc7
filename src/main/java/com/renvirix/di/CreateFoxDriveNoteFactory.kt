/*
 * Builds a CreateFoxDriveNoteUseCase for Koin by resolving the settings and FoxDrive repositories
 * from the scope that requests it.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.CreateFoxDriveNoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFoxDriveNoteFactory : Function2<Scope, DefinitionParameters, CreateFoxDriveNoteUseCase> {
    /**
     * The definition parameters are not read, and the arguments go in constructor order: settings
     * first, then FoxDrive.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateFoxDriveNoteUseCase {
        return CreateFoxDriveNoteUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
    }
}
