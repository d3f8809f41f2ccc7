/*
 * Loads the meeting on creation and on refresh, and fetches the video call link on demand, setting
 * showProgressLiveData around each request. Both requests end the same way: a Success.Value result
 * is published, a Failure raises the server error dialog, and any other result only clears the
 * progress. The link goes out through videoConferenceLink, which the activity opens.
 */
package com.renvirix.presentation.screen.meeting.videocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

/**
 * View model of the meeting video call screen, built as MeetingVideoCallViewModelDefinition says:
 * shows the meeting and hands out its video call link.
 */
class MeetingVideoCallViewModel(
    private val meetingId: String,
    private val inventoryId: String,
    private val getMeetingUseCase: GetMeetingUseCase,
    private val getMeetingVideoCallUseCase: GetMeetingVideoCallUseCase
) : BaseViewModel() {

    private val meetingLiveData = MutableLiveData<ParentTeacherMeetings>()
    val meeting: LiveData<ParentTeacherMeetings> = meetingLiveData

    private val videoConferenceLinkActionLiveData = ActionLiveData<String>()
    val videoConferenceLink: LiveData<String> = videoConferenceLinkActionLiveData

    init {
        // withSync is true only when isInternetAvailable reports a connection.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        getMeetingUseCase(viewModelScope, GetMeetingUseCase.Params(meetingId, withSync)) { result ->
            showProgressLiveData.value = false
            // Progress clears for every result, including the ones the else branch ignores.
            when (result) {
                is Result.Success.Value -> meetingLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> Unit
            }
        }
    }

    fun onRefresh() {
        if (!isInternetAvailable()) {
            // Offline, this clears the spinner that the swipe gesture started, since no load runs
            // that would clear it.
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        onLoad(true)
    }

    fun onEnterVideoRoomClicked() {
        // The check runs before progress is shown, so an offline tap shows the no-connection
        // action without a spinner.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        getMeetingVideoCallUseCase(viewModelScope, GetMeetingVideoCallUseCase.Params(meetingId)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success.Value -> videoConferenceLinkActionLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> Unit
            }
        }
    }
}
