/*
 * Gets a join link for a video conference and publishes it, or turns service errors into dialogs
 * and popups. It also tracks the school id and the remaining video-call units. Construction runs
 * onLoad, which starts collecting the inventory flow into the school id and requests the unit
 * count. startVideoMeeting first reads the current user into isParentLiveData and then picks the
 * meeting link call or the message link call. Both error handlers and onMoreInfosClicked read
 * state that those earlier steps fill in, so the order of calls changes what the user sees.
 */
package com.renvirix.presentation.screen.meeting.videocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.Result.Failure
import com.renvirix.domain.model.Result.Failure.MobileServiceError
import com.renvirix.domain.model.Result.Success
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.model.meeting.VideoConferenceType
import com.renvirix.presentation.model.messages.FeatureUnitsType

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * videoConferenceData supplies the id, type, pupilId and senderName that every link request and
 * error dialog below draws on.
 */
class StartVideoMeetingViewModel(
    private val videoConferenceData: VideoConferenceData,
    private val getMeetingVideoCallUseCase: GetMeetingVideoCallUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getVideoConferenceLinkUseCase: GetVideoConferenceLinkUseCase,
    private val getRemainingFeatureUnitsUseCase: GetRemainingFeatureUnitsUseCase,
) : BaseViewModel() {

    private val videoConferenceLinkLiveData = ActionLiveData<String>()
    /**
     * Set only inside startVideoMeeting; until then it holds null, which both error handlers read
     * as "not a parent".
     */
    private val isParentLiveData = MutableLiveData<Boolean>()

    val videoConferenceLink: LiveData<String> = videoConferenceLinkLiveData

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    val showUpsellingPopUp: LiveData<Any> = showUpsellingPopUpActionLiveData

    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    val showContactAdminPopUp: LiveData<Any> = showContactAdminPopUpActionLiveData

    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()
    val openWebPriceCalculator: LiveData<String> = openWebPriceCalculatorActionLiveData

    /**
     * Stays null until the inventory flow emits a Success with a non-null value;
     * onMoreInfosClicked then falls back to an empty school id.
     */
    private val schoolIdLiveData = MutableLiveData<String>()
    private val isRemainingUnitsEnabledLiveData = MutableLiveData<Boolean>()
    val isRemainingUnitsEnabled: LiveData<Boolean> = isRemainingUnitsEnabledLiveData

    private val featureRemainingUnitsLiveData = MutableLiveData<Int>()
    val featureRemainingUnits: LiveData<Int> = featureRemainingUnitsLiveData

    /**
     * Loading starts at construction, so the unit count and school id are requested before the
     * user taps anything.
     */
    init {
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // The no-internet signal is raised, but the requests below still run.
        if (!isInternetAvailable()) showNoInternetConnectionActionLiveData.value = Any()
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, and each later successful emission
            // replaces the school id; failures and null values keep the last one.
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collect {
                if (it is Success && it.value != null) {
                    schoolIdLiveData.value = it.value?.schoolId.orEmpty()
                }
            }
        }

        getRemainingFeatureUnitsUseCase(
            scope = viewModelScope,
            params = GetRemainingFeatureUnitsUseCase.Params(FeatureUnitsType.VIDEO_CALL)
        ) {
            // Success.Empty is tested before the general Success branch because when takes the
            // first match; an empty result hides the units display instead of showing a count.
            when (it) {
                is Success.Empty -> {
                    isRemainingUnitsEnabledLiveData.value = false
                }
                is Success -> {
                    // The count is stored before the flag turns true, so an observer reacting to
                    // the flag already finds a value.
                    featureRemainingUnitsLiveData.value = it.value
                    isRemainingUnitsEnabledLiveData.value = true
                }
                is Failure -> {
                    isRemainingUnitsEnabledLiveData.value = false
                }
            }
        }
    }

    fun startVideoMeeting() {
        viewModelScope.launch {
            // Any result other than Success.Value gives a null user, so isParent stays null and
            // the error handlers treat the user as a non-parent.
            val currentUser = (getCurrentUserInfoUseCase(Any()) as? Success.Value)?.value
            isParentLiveData.value = currentUser?.isParent
            // Only MEETING uses the meeting endpoint; every other type goes to the message-based
            // link use case, which receives the type.
            when (videoConferenceData.type) {
                VideoConferenceType.MEETING -> getMeetingVideoConferenceLink()
                else -> {
                    getVideoConferenceLink(videoConferenceData.type)
                }
            }
        }
    }

    private fun getMeetingVideoConferenceLink() {
        viewModelScope.launch {
            val result = getMeetingVideoCallUseCase(GetMeetingVideoCallUseCase.Params(videoConferenceData.id))

            // A Success that is not a Value publishes nothing and shows no error; only a Failure
            // reaches handleError.
            if (result is Success.Value) {
                videoConferenceLinkLiveData.value = result.value
            } else if (result is Failure) handleError(result)
        }
    }

    private fun getVideoConferenceLink(type: VideoConferenceType) {
        viewModelScope.launch {
            // A missing pupilId is sent as an empty string rather than null.
            val result = getVideoConferenceLinkUseCase(
                GetVideoConferenceLinkUseCase.Params(
                    type = type,
                    messageId = videoConferenceData.id,
                    pupilId = videoConferenceData.pupilId.orEmpty()
                )
            )

            if (result is Success.Value) {
                videoConferenceLinkLiveData.value = result.value
            } else if (result is Failure) handleMessageLinkError(result)
        }
    }

    /**
     * Maps message-link failures to feedback; a failure that is not a MobileServiceError always
     * ends in the generic server error dialog.
     */
    private fun handleMessageLinkError(failure: Result.Failure<*>) {
        val isParent = isParentLiveData.value ?: false
        if (failure is MobileServiceError) {
            when {
                // Example: a DISCUSSION returning 403 or 404 shows the lesson-closed message;
                // another type with 403 shows "not started" formatted with senderName; with 404 it
                // shows "closed".
                failure.errorCode == 403 || failure.errorCode == 404 -> {
                    showErrorActionLiveData.value =
                        if (videoConferenceData.type == VideoConferenceType.DISCUSSION)
                            DialogInfo(R.string.video_lesson_is_closed)
                        else if (failure.errorCode == 403)
                            DialogInfo(
                                messageResId = R.string.video_event_lesson_event_not_started,
                                formatArg = videoConferenceData.senderName,
                            )
                        else
                            DialogInfo(R.string.video_event_lesson_event_is_closed)
                }
                // The code must be 400, and the message must contain "out_of_units" ignoring case,
                // so "OUT_OF_UNITS" also matches. Parents get the limit dialog, and everyone else
                // gets the upselling popup.
                failure.errorCode == 400 && failure.errorMsg.contains("out_of_units", true) -> {

                    if (isParent) showErrorActionLiveData.value =
                        DialogInfo(messageResId = R.string.reached_minutes_limit_parent)
                    else showUpsellingPopUpActionLiveData.value = Any()
                }
                // This branch checks only the message, not the code. Because earlier branches win,
                // a 400 containing both markers is treated as out_of_units.
                failure.errorMsg.contains("not_video_conference", true) -> {

                    showErrorActionLiveData.value = DialogInfo(R.string.video_lesson_error_bad_request)
                }
                else ->
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    /**
     * Meeting-link counterpart of handleMessageLinkError: it has the same out_of_units rule but no
     * not_video_conference case, and for 403/404 it picks the dialog by role instead of by type.
     */
    private fun handleError(failure: Result.Failure<*>) {
        val isParent = isParentLiveData.value ?: false
        if (failure is MobileServiceError) {
            when {
                failure.errorCode == 403 || failure.errorCode == 404 -> {

                    // Parents see "not started" with senderName, and all other users see the
                    // teacher-side meeting error.
                    showErrorActionLiveData.value =
                        if (isParent) {
                            DialogInfo(
                                messageResId = R.string.video_meeting_event_not_started,
                                formatArg = videoConferenceData.senderName,
                            )
                        } else
                            DialogInfo(R.string.meeting_video_call_error_teacher)
                }

                failure.errorCode == 400 && failure.errorMsg.contains("out_of_units", true) -> {
                    if (isParent) showErrorActionLiveData.value =
                        DialogInfo(messageResId = R.string.reached_minutes_limit_parent)
                    else showUpsellingPopUpActionLiveData.value = Any()
                }
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    /**
     * Admins of the school get the web price calculator opened with the school id; other roles get
     * the contact-admin popup. A failed role lookup shows nothing.
     */
    fun onMoreInfosClicked() {
        val schoolId = schoolIdLiveData.value.orEmpty()
        getUserRolesForSchoolUseCase(
            scope = viewModelScope,
            params = GetUserRolesForSchoolUseCase.Params(schoolId),
            onResult = {
                if (it is Success) {
                    if (it.value.isAdmin)
                        openWebPriceCalculatorActionLiveData.value = schoolId
                    else
                        showContactAdminPopUpActionLiveData.value = Any()
                }
            },
        )
    }

    /**
     * Sends false through the base class's pop action to leave the screen.
     */
    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
