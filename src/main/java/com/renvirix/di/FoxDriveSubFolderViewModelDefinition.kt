/*
 * Creates FoxDriveSubFolderViewModel for Koin, resolving all six constructor arguments from the
 * scope by type and ignoring caller parameters.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxDriveSubFolderViewModelDefinition : (Scope, DefinitionParameters) -> FoxDriveSubFolderViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FoxDriveSubFolderViewModel {
        // Each call builds a fresh instance.
        return FoxDriveSubFolderViewModel(
                scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get()
        )
    }
}
