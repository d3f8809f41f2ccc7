/*
 * Creates CreateFoxDriveLinkUseCase for Koin from a settings repository and a FoxDrive repository,
 * both looked up in the scope by type.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.CreateFoxDriveLinkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFoxDriveLinkUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CreateFoxDriveLinkUseCase> {
    /**
     * Arguments are positional, so their order must follow the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        CreateFoxDriveLinkUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>()
        )
}
