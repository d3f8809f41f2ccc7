/*
 * Builds AccessDemoClassViewModel for Koin, resolving both of its constructor arguments from the
 * container by type.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import org.koin.core.definition.Definition

val AccessDemoClassViewModelDefinition: Definition<AccessDemoClassViewModel> = {
    AccessDemoClassViewModel(get(), get())
}
