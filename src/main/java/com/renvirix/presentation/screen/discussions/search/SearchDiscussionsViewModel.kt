package com.renvirix.presentation.screen.discussions.search

import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the discussion search, built as SearchDiscussionsViewModelDefinition says. The
 * screen is not in the sources yet, so it exposes nothing more.
 */
class SearchDiscussionsViewModel(
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel()
