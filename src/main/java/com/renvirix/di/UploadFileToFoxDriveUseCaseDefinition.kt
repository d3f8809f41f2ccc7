/*
 * Creates an UploadFileToFoxDriveUseCase from the FoxDrive, school class and settings repositories
 * resolved out of the Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.UploadFileToFoxDriveUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadFileToFoxDriveUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UploadFileToFoxDriveUseCase> {
    /**
     * Kotlin evaluates these arguments left to right, so a missing FoxDriveRepository fails before
     * the other two lookups are attempted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UploadFileToFoxDriveUseCase(
        scope.get<FoxDriveRepository>(),
        scope.get<SchoolClassRepository>(),
        scope.get<SettingsRepository>()
    )
}
