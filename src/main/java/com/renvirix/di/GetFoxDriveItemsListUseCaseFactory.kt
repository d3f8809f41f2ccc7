/*
 * Builds a GetFoxDriveItemsListUseCase in the shape of a Koin definition function, resolving the
 * settings and FoxDrive repositories from the scope and passing both to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetFoxDriveItemsListUseCaseFactory : Function2<Scope, DefinitionParameters, GetFoxDriveItemsListUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetFoxDriveItemsListUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val foxDriveRepository = scope.get<FoxDriveRepository>()
        // Named arguments keep the two repositories from being swapped if the constructor's
        // parameter order changes.
        return GetFoxDriveItemsListUseCase(
            settingsRepository = settingsRepository,
            foxDriveRepository = foxDriveRepository
        )
    }
}
