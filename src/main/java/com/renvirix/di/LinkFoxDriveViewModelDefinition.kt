package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Instantiates the ViewModel with its parameters (link id or null, folder id, edit, school id) and use cases */
internal val LinkFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> LinkFoxDriveViewModel =
    { (id: String?, folderId: String, edit: Boolean, schoolId: String?) ->
        LinkFoxDriveViewModel(
            id = id,
            folderId = folderId,
            edit = edit,
            schoolId = schoolId,
            getFoxDriveItemsListUseCase = get(),
            getFoxDriveItemUseCase = get(),
            getFoxDriveLinkUseCase = get(),
            createFoxDriveLinkUseCase = get(),
            updateFoxDriveLinkUseCase = get(),
            isParentRoleUseCase = get(),
            getUserRolesForSchoolUseCase = get()
        )
    }
