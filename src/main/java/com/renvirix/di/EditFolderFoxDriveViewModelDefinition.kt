package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters: the folder's id (null: a new folder), then its parent folder's id (null: the main
 * folder).
 */
internal val EditFolderFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> EditFolderFoxDriveViewModel =
    { (folderId: String?, parentId: String?) ->
        EditFolderFoxDriveViewModel(folderId, parentId, get(), get(), get(), get(), get(), get(), get())
    }
