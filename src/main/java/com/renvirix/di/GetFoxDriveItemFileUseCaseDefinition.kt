/*
 * Builds a GetFoxDriveItemFileUseCase for Koin by resolving a SettingsRepository and a
 * FoxDriveRepository from the requesting scope and passing them to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveItemFileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveItemFileUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFoxDriveItemFileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoxDriveItemFileUseCase {
        // Arguments are positional, so settings must stay first and the drive repository second,
        // matching the constructor; parameters is unused.
        return GetFoxDriveItemFileUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>(),
        )
    }
}
