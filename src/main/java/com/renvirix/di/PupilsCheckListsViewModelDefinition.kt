/*
 * Builds PupilsCheckListsViewModel with all four of its constructor arguments resolved from the
 * Koin container by type.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsViewModel
import org.koin.core.definition.Definition

val PupilsCheckListsViewModelDefinition: Definition<PupilsCheckListsViewModel> = {
    PupilsCheckListsViewModel(get(), get(), get(), get())
}
