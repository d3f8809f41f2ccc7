/*
 * Koin definition function that builds a GetFoxDriveFolderParticipantItemsUseCase from three
 * repositories and an Android Context, all taken from the calling scope.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveFolderParticipantItemsFactory : Function2<Scope, DefinitionParameters, GetFoxDriveFolderParticipantItemsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoxDriveFolderParticipantItemsUseCase {
        // Arguments are positional, so the order must match the constructor: school class,
        // settings, FoxDrive, then Context. A Context definition must be registered, or resolution
        // fails.
        return GetFoxDriveFolderParticipantItemsUseCase(
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>(),
            scope.get<Context>()
        )
    }
}
