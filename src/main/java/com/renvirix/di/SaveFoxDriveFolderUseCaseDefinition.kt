/*
 * Creates SaveFoxDriveFolderUseCase for Koin from the FoxDrive and settings repositories resolved
 * in the current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.SaveFoxDriveFolderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveFoxDriveFolderUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SaveFoxDriveFolderUseCase> {
    /**
     * FoxDrive comes before settings here, the reverse of the link-creating definition, so the
     * argument order follows this constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SaveFoxDriveFolderUseCase(
        scope.get<FoxDriveRepository>(),
        scope.get<SettingsRepository>()
    )
}
