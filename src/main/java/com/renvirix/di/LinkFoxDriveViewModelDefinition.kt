package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Instantiates the ViewModel with its parameters and use cases */
internal val LinkFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> LinkFoxDriveViewModel =
    { (title: String, id: String, shouldGetCurrent: Boolean, subtitle: String) ->
        LinkFoxDriveViewModel(
            mainTitle = title,
            tileKey = id,
            shouldLookForCurrent = shouldGetCurrent,
            mainTitleSubText = subtitle,
            getFoxDriveItemListUseCase = get(),
            getFoxDriveItemUseCase = get(),
            getFoxDriveLinkUseCase = get(),
            createFoxDriveLinkUseCase = get(),
            updateFoxDriveLinkUseCase = get(),
            isParentRoleUseCase = get(),
            getUserRolesForSchoolUseCase = get()
        )
    }
