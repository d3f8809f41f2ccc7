/*
 * Builds SchoolInfoViewModel from the caller-supplied source and canOpenPricing, in that order,
 * plus one dependency resolved from the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.schoolinfo.SchoolInfoViewModel
import org.koin.core.definition.Definition

val SchoolInfoViewModelDefinition: Definition<SchoolInfoViewModel> = {
    val source: String = it.component1()
    val canOpenPricing: Boolean = it.component2()
    SchoolInfoViewModel(source, canOpenPricing, get())
}
