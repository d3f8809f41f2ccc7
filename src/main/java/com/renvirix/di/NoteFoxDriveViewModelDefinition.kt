package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Instantiates the ViewModel with its parameters (note id or null, folder id, edit, school id) and use cases */
internal val NoteFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> NoteFoxDriveViewModel =
    { (id: String?, folderId: String, edit: Boolean, schoolId: String?) ->
        NoteFoxDriveViewModel(
            id = id,
            folderId = folderId,
            edit = edit,
            schoolId = schoolId,
            getFoxDriveItemsListUseCase = get(),
            getFoxDriveItemUseCase = get(),
            getFoxDriveNoteUseCase = get(),
            createFoxDriveNoteUseCase = get(),
            updateFoxDriveNoteUseCase = get(),
            isParentRoleUseCase = get(),
            getUserRolesForSchoolUseCase = get()
        )
    }
