package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.link.tab.edit.EditLinkFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Instantiates the ViewModel */
internal val EditLinkFoxDriveViewModelDefinition: Scope.(DefinitionParameters) -> EditLinkFoxDriveViewModel = {
    EditLinkFoxDriveViewModel()
}
