/*
 * Builds a DiscussionsListViewModel for Koin, taking DiscussionParams from the caller's first
 * definition parameter and resolving the other four constructor arguments by type from the scope.
 */
package com.renvirix.di

import com.renvirix.data.entities.DiscussionParams
import com.renvirix.presentation.screen.discussions.list.DiscussionsListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val DiscussionsListViewModelDefinition: Scope.(
    DefinitionParameters
) -> DiscussionsListViewModel = { (params: DiscussionParams) ->
    DiscussionsListViewModel(
        params,
        get(),
        get(),
        get(),
        get()
    )
}
