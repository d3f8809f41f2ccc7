package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Instantiates the ViewModel with its parameters and use cases */
internal val NoteFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> NoteFoxDriveViewModel =
    { (title: String, id: String, shouldGetCurrent: Boolean, subtitle: String) ->
        NoteFoxDriveViewModel(
            mainTitle = title,
            tileKey = id,
            shouldLookForCurrent = shouldGetCurrent,
            mainTitleSubText = subtitle,
            getFoxDriveItemListUseCase = get(),
            getFoxDriveItemUseCase = get(),
            getFoxDriveNoteUseCase = get(),
            createFoxDriveNoteUseCase = get(),
            updateFoxDriveNoteUseCase = get(),
            isParentRoleUseCase = get(),
            getUserRolesForSchoolUseCase = get()
        )
    }
