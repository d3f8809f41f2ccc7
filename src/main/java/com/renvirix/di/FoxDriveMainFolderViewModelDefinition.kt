/*
 * Creates a FoxDriveMainFolderViewModel for the container by resolving its single use case from
 * the Koin scope.
 */
package com.renvirix.di

import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxDriveMainFolderViewModelDefinition : Function2<Scope, DefinitionParameters, FoxDriveMainFolderViewModel> {
    /**
     * The definition parameters are accepted but never read, so anything the caller passes is
     * ignored.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FoxDriveMainFolderViewModel = FoxDriveMainFolderViewModel(
        scope.get<SetFoxDriveSortingOrderUseCase>()
    )
}
