package com.renvirix.presentation.screen.discussions.list

import com.renvirix.data.entities.DiscussionParams
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the discussions list, built as DiscussionsListViewModelDefinition says. The screen
 * is not in the sources yet, so it exposes nothing more.
 */
class DiscussionsListViewModel(
    private val params: DiscussionParams,
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val isHasUnreadDiscussionsUseCase: IsHasUnreadDiscussionsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel()
