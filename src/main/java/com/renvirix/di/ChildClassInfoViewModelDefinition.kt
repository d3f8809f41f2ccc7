/*
 * Builds ChildClassInfoViewModel with both of its constructor arguments resolved from the Koin
 * container by type.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoViewModel
import org.koin.core.definition.Definition

val ChildClassInfoViewModelDefinition: Definition<ChildClassInfoViewModel> = {
    ChildClassInfoViewModel(get(), get())
}
