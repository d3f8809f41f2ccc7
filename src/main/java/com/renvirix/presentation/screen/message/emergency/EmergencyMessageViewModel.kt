/*
 * Drives the emergency-message screen: it loads the class's pupils as selectable recipients, sorts
 * them by the class's pupil sort setting, and sends the message. On send, a feature-limit check
 * for SMS comes first; if the limit is reached, an upselling pop-up is shown, and the user can
 * still send through onSendAnywayClicked. The remaining one-shot outputs (a price-calculator link
 * or a contact-admin pop-up, a close signal, error dialogs) go out through ActionLiveData fields.
 * Message state, progress and the public flag come from EditMessageViewModel and are filled in by
 * onLoad, which runs from init.
 */
package com.renvirix.presentation.screen.message.emergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.presentation.screen.message.EditMessageViewModel

class EmergencyMessageViewModel(
    override val id: String?,
    val messageInfo: SendMessageInfo?,
    val schoolId: String?,
    private val isReachedFeatureLimitUseCase: IsReachedFeatureLimitUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val sendMessageUseCase: SendMessageUseCase
) : EditMessageViewModel(id) {

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    val showUpsellingPopUp: LiveData<Any> get() = showUpsellingPopUpActionLiveData

    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    val showContactAdminPopUp: LiveData<Any> get() = showContactAdminPopUpActionLiveData

    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()
    val openWebPriceCalculator: LiveData<String> get() = openWebPriceCalculatorActionLiveData

    private val closeFragmentActionLiveData = ActionLiveData<Boolean>()
    val closeFragment: LiveData<Boolean> get() = closeFragmentActionLiveData

    /**
     * Emits only when the use case returns a value; on failure or null nothing is emitted, so
     * pupilsSortingOrder stays unset.
     */
    private val currentTeacherToClassLiveData: LiveData<TeacherToClasses> = liveData {
        getValueOrNull(
            getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params())
        )?.let { emit(it) }
    }

    /**
     * Any pupilSortOrder containing the first-name value sorts by first name; a null setting or
     * any other value falls back to last name.
     */
    private val pupilsSortingOrder = currentTeacherToClassLiveData.map {
        if (it.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
    }

    /**
     * Index 0 of the combined values is the sort order and index 1 is the participant list,
     * matching the order the sources are passed in.
     */
    override val participants: LiveData<List<SelectableParticipant>> =
        CombinedLiveData(pupilsSortingOrder, participantsLiveData) {
            val sortingOrder = it[0] as SortingOrder
            val recipients = it[1] as List<SelectableParticipant>

            recipients.sortedBy { participant ->
                val person = participant.person
                // Only pupils follow the class sort setting; any other person sorts by fullName.
                if (person is Pupils) {
                    if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) person.firstName else person.lastName
                } else {
                    person.fullName
                }
            }
        }

    /**
     * False for an empty list; true once at least one participant is checked.
     */
    override val isSelectedParticipantsValid = participants.map {
        it.any { selectableParticipant -> selectableParticipant.checked }
    }

    init {
        messageLiveData.value = messageInfo?.message
        // Loading starts from init, so pupils and the public flag load as soon as the view model
        // is built, syncing only when online.
        onLoad(isInternetAvailable())
    }


    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        getPupilsFromClassUseCase(
            viewModelScope,
            GetPupilsFromClassUseCase.Params()
        ) { result: Result<List<Pupils>> ->
            showProgressLiveData.setValue(false)
            // Each pupil starts as a SelectableParticipant with its parent user id count as the
            // last argument, 0 when that list is null; a failed load leaves participants
            // unchanged.
            getValueOrNull(result)?.map { pupil ->
                SelectableParticipant(pupil, false, true, pupil.pupilParentsUserIds?.size ?: 0)
            }?.let {
                participantsLiveData.value = it
            }
        }

        getCurrentTeacherToClassUseCase(
            viewModelScope,
            GetCurrentTeacherToClassUseCase.Params(isInternetAvailable())
        ) { result: Result<TeacherToClasses> ->
            val messageIsPublic = getValueOrNull(result)?.isShareMessageWithColleagues
            isMessagePublicLiveData.value = messageIsPublic
        }
    }

    /**
     * False tells the observer the screen closed without sending; a successful send emits true.
     */
    override fun onBackPressed() {
        closeFragmentActionLiveData.value = false
    }

    override fun onSendMessageClicked() {
        // An empty list is checked when participants have not loaded yet.
        val participants = this.participants.value ?: listOf()
        isReachedFeatureLimitUseCase(
            viewModelScope,
            IsReachedFeatureLimitUseCase.Params(FeatureUnitsType.SMS.value, participants)
        ) {
            when (it) {
                is Result.Success -> {
                    // A true result means the SMS limit is reached, so sending waits for the
                    // user's choice in the upselling pop-up.
                    if (it.value) {
                        showUpsellingPopUpActionLiveData.value = Any()
                    } else {
                        sendMessage()
                    }
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    /**
     * Admins get the school id to open the price calculator, other users get the contact-admin
     * pop-up, and a failed role lookup does nothing.
     */
    fun onMoreInfosClicked() {
        val schoolId = schoolId.orEmpty()
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) { result ->
            if (result is Result.Success) {
                val isUserAdmin = result.value.isAdmin
                if (isUserAdmin) {
                    openWebPriceCalculatorActionLiveData.value = schoolId
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }
            }
        }
    }

    /**
     * Skips the feature-limit check and sends right away.
     */
    fun onSendAnywayClicked() {
        sendMessage()
    }

    /**
     * The connectivity, message and participant checks all run before the progress indicator is
     * turned on, so an early return leaves it untouched.
     */
    private fun sendMessage() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        val message = messageLiveData.value ?: return
        // Only an explicit false makes the message private; true or null keep it non-private.
        message.isPrivate = isMessagePublicLiveData.value == false
        message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false

        val participants = this.participants.value ?: return
        showProgressLiveData.value = true
        sendMessageUseCase(viewModelScope, SendMessageUseCase.Params(message, participants)) {
            showProgressLiveData.value = false
            if (it is Result.Success) {
                closeFragmentActionLiveData.value = true
            } else if (it is Result.Failure) {
                handleMessageError(it)
            }
        }
    }

    private fun handleMessageError(result: Result.Failure<*>) {
        if (result is Result.Failure.MobileServiceError) {
            // The message-text checks run before the status code, so a 404 whose text contains one
            // of these keys shows the matching specific dialog instead of not-found.
            showErrorActionLiveData.value = when {
                result.errorMsg.contains("userIds.required") -> {
                    DialogInfo(R.string.error_alert_no_array_pupils_ids)
                }
                result.errorMsg.contains("teacherIds.required") -> {
                    DialogInfo(R.string.error_alert_no_array_teachers_ids)
                }
                result.errorMsg.contains("get_message.failed") -> {
                    DialogInfo(R.string.error_alert_validation_error)
                }
                result.errorCode == 404 -> {
                    DialogInfo(R.string.error_alert_not_found)
                }
                else -> DialogInfo(R.string.server_error_message)
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
