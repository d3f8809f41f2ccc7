/*
 * Loads the discussions for the tab and the unread flag into LiveData that the screen observes,
 * and turns a tap into an open action carrying the discussion id. onLoad drives both loads. It
 * shows progress, asks the discussions use case with the sync flag, and asks for the unread flag
 * only when syncing.
 */
package com.renvirix.presentation.screen.discussions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.entities.Discussions
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

/**
 * View model of the discussions tab, built as DiscussionsListViewModelDefinition says: the
 * discussions of the current class (of the current pupil for a parent) and whether any is unread.
 * The tab passes no params.
 */
class DiscussionsListViewModel(
    private val params: DiscussionParams?,
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val isHasUnreadDiscussionsUseCase: IsHasUnreadDiscussionsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseSchoolClassViewModel() {

    private val discussionsLiveData = MutableLiveData<List<Discussions>>()
    val discussions: LiveData<List<Discussions>> = discussionsLiveData

    private val hasUnreadLiveData = MutableLiveData<Boolean>()
    val hasUnread: LiveData<Boolean> = hasUnreadLiveData

    private val openDiscussionActionLiveData = ActionLiveData<String>()
    val openDiscussion: LiveData<String> = openDiscussionActionLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        // Progress is cleared in the callback before the result is checked, so it goes off on
        // success and on failure alike.
        getDiscussionsUseCase(viewModelScope, GetDiscussionsUseCase.Params(withSync)) { result ->
            showProgressLiveData.value = false
            // Only Success.Value replaces the list, and Failure shows the generic server error
            // dialog. Any other Result kind leaves both the list and the dialog untouched.
            when (result) {
                is Result.Success.Value -> discussionsLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> Unit
            }
        }
        // The unread flag is refreshed only on synced loads. A failed or empty result leaves
        // hasUnread at its previous value, and before the first success it has none.
        if (withSync) {
            isHasUnreadDiscussionsUseCase(viewModelScope, IsHasUnreadDiscussionsUseCase.Params()) { result ->
                result.getValueOrNull()?.let { hasUnreadLiveData.value = it }
            }
        }
    }

    fun onDiscussionClicked(discussion: Discussions) {
        // Only the id leaves the view model; the screen observes openDiscussion and opens the chat
        // from it.
        openDiscussionActionLiveData.value = discussion.id
    }
}
