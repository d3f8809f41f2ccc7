/*
 * Builds SearchDiscussionsViewModel with both of its constructor arguments resolved from the Koin
 * container by type.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsViewModel
import org.koin.core.definition.Definition

val SearchDiscussionsViewModelDefinition: Definition<SearchDiscussionsViewModel> = {
    SearchDiscussionsViewModel(get(), get())
}
