/*
 * Loads one discussion together with the current user, publishes them as a State plus the message
 * list, and runs the user's send and change actions. Every path shows progress first. onLoad hides
 * progress when its load returns. Send and change actions hide it themselves only on failure; on
 * success they hand off to onLoad(true), except LEAVE and DELETE, which close the screen. One-shot
 * events such as message sent, open edit, errors and closing go through ActionLiveData, while
 * state and messages stay plain LiveData.
 */
package com.renvirix.presentation.screen.discussions.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.ChangeDiscussionUseCase
import com.renvirix.domain.discussions.GetDiscussionUseCase
import com.renvirix.domain.discussions.SendDiscussionMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

/**
 * A discussion and its messages: opening it marks it read; its members write in it while it is
 * open. Its creator edits, closes, reopens or deletes it; a parent leaves it.
 */
class DiscussionViewModel(
    private val discussionId: String,
    private val getDiscussionUseCase: GetDiscussionUseCase,
    private val sendDiscussionMessageUseCase: SendDiscussionMessageUseCase,
    private val changeDiscussionUseCase: ChangeDiscussionUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    /** The discussion as the user [userId] may act on it. */
    data class State(val discussion: Discussions, val userId: String, val isParent: Boolean) {
        /**
         * True when the discussion's createdBy equals the loaded user id; the activity uses it for
         * the menu.
         */
        val isCreator get() = discussion.createdBy == userId
    }

    private val stateLiveData = MutableLiveData<State>()
    val state: LiveData<State> = stateLiveData

    private val messagesLiveData = MutableLiveData<List<DiscussionMessages>>()
    val messages: LiveData<List<DiscussionMessages>> = messagesLiveData

    /**
     * Carries no payload; only the fact that a send succeeded matters.
     */
    private val messageSentActionLiveData = ActionLiveData<Any>()
    val messageSent: LiveData<Any> = messageSentActionLiveData

    private val openEditActionLiveData = ActionLiveData<String>()
    val openEdit: LiveData<String> = openEditActionLiveData

    /**
     * withSync goes to the use case and also gates the read mark: a load without sync never marks
     * the discussion read.
     */
    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Runs in sequence inside one coroutine; the user is needed because State takes userId
            // and isParent.
            val user = getCurrentUserInfoUseCase(Any()).getValueOrNull()
            val result = getDiscussionUseCase(GetDiscussionUseCase.Params(discussionId, withSync))
            showProgressLiveData.value = false
            val content = result.getValueOrNull()
            // If either part fails, a non-cancelable error dialog shows and the previous state and
            // messages stay as they were.
            if (content == null || user == null) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, isCancelable = false)
                return@launch
            }
            stateLiveData.value = State(content.discussion, user.userId, user.isParent)
            messagesLiveData.value = content.messages
            if (withSync && content.discussion.isHasUnreadMessages) {
                // Fired in viewModelScope with no result callback; the State just published keeps
                // isHasUnreadMessages as fetched.
                changeDiscussionUseCase(viewModelScope, ChangeDiscussionUseCase.Params(discussionId, ChangeDiscussionUseCase.Action.READ))
            }
        }
    }

    /** A blank message is not sent. */
    fun onSendClicked(text: String) {
        // Nothing is sent before the first successful load, because the use case takes the whole
        // discussion, not only its id.
        val discussion = stateLiveData.value?.discussion ?: return
        if (text.isBlank()) return
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        // The text is trimmed before sending: "  hi " goes out as "hi".
        sendDiscussionMessageUseCase(viewModelScope, SendDiscussionMessageUseCase.Params(discussion, text.trim())) { result ->
            if (result is Result.Failure) {
                showProgressLiveData.value = false
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                messageSentActionLiveData.value = Any()
                // A reload with sync refreshes the list and keeps progress showing until it
                // returns.
                onLoad(true)
            }
        }
    }

    fun onEditClicked() {
        // Emits the id this view model was created with; the activity opens the edit screen with
        // it.
        openEditActionLiveData.value = discussionId
    }

    /** Closing or reopening shows the discussion again; leaving or deleting it closes the screen. */
    fun onAction(action: ChangeDiscussionUseCase.Action) {
        // Checked before progress starts, so a tap while offline only emits the no-connection
        // event.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        changeDiscussionUseCase(viewModelScope, ChangeDiscussionUseCase.Params(discussionId, action)) { result ->
            when {
                // Failure is checked first, so a failed LEAVE or DELETE keeps the screen open and
                // shows the error.
                result is Result.Failure -> {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
                action == ChangeDiscussionUseCase.Action.LEAVE || action == ChangeDiscussionUseCase.Action.DELETE ->
                    popActionLiveData.value = true
                else -> onLoad(true)
            }
        }
    }
}
