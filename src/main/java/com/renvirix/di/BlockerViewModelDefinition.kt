/*
 * Builds BlockerViewModel from two caller-supplied parameters and two dependencies resolved from
 * the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.purchase.blocker.BlockerViewModel
import org.koin.core.definition.Definition

val BlockerViewModelDefinition: Definition<BlockerViewModel> = {
    val source: String = it.component1()
    val canOpenPricing: Boolean = it.component2()

    BlockerViewModel(source, canOpenPricing, get(), get())
}
