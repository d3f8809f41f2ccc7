/*
 * Keeps the last loaded discussions in memory and filters them locally on each query, so a new
 * query never triggers a reload. init loads once without sync, and onRefresh reloads. Both a load
 * and a query change end in showResults, which applies the current trimmed query to the cached
 * list.
 */
package com.renvirix.presentation.screen.discussions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Discussions
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

/**
 * View model of the discussion search, built as SearchDiscussionsViewModelDefinition says: the
 * discussions of the current class whose topic, last message or creator holds the query (all of
 * them for a blank query).
 */
class SearchDiscussionsViewModel(
    private val getDiscussionsUseCase: GetDiscussionsUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    private val resultsLiveData = MutableLiveData<List<Discussions>>()
    val results: LiveData<List<Discussions>> = resultsLiveData

    private val openDiscussionActionLiveData = ActionLiveData<String>()
    val openDiscussion: LiveData<String> = openDiscussionActionLiveData

    /**
     * The cache is replaced only by a successful load; a failed load keeps the previous list and
     * its results.
     */
    private var discussions: List<Discussions> = emptyList()
    private var query = ""

    init {
        // The first load reads without sync, so the screen shows whatever is already available
        // before any refresh.
        onLoad(false)
    }

    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        getDiscussionsUseCase(viewModelScope, GetDiscussionsUseCase.Params(withSync)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success.Value -> {
                    discussions = result.value
                    showResults()
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> Unit
            }
        }
    }

    /**
     * The sync flag is whether the network is available, so an offline refresh still reloads
     * without syncing.
     */
    fun onRefresh() = onLoad(isInternetAvailable())

    fun onQueryChanged(text: String) {
        // Trimming means " math " searches for "math". An all-blank query becomes empty, and
        // contains("") is true, so every discussion with at least one non-null field shows.
        query = text.trim()
        showResults()
    }

    fun onDiscussionClicked(discussion: Discussions) {
        openDiscussionActionLiveData.value = discussion.id
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    private fun showResults() {
        // A discussion is kept if any of topic, preview or creator name contains the query,
        // ignoring case. A null field counts as no match, because null == true is false. For
        // example, the query "math" keeps a topic of "Maths homework".
        resultsLiveData.value = discussions.filter { discussion ->
            listOf(discussion.topic, discussion.contentPreview, discussion.creatorName).any { it?.contains(query, true) == true }
        }
    }
}
