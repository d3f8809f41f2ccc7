/*
 * Backs the survey editor in two modes, chosen by isEdit. A new survey loads the class's pupils as
 * participants and the teacher's default sharing. An edit loads the message and its option texts.
 * Participants come from combining the teacher's sort order with the base list, and selection
 * validity follows them. On send, an edit writes the form into the loaded message, sends the
 * options, then the update. A new survey is saved once, then its options and its sending to the
 * recipients follow in that order. Success posts a ReloadMessageEvent and closes the screen.
 */
package com.renvirix.presentation.screen.message.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.SendSurveyOptionsUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.SurveyOptions
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.presentation.screen.message.BaseMessageNormalViewModel
import kotlinx.coroutines.launch

/**
 * Creates a survey (content, options, recipients) or edits one (content, options, edit note). The
 * options are sent after the message is saved, because they need its id.
 */
class EditSurveyViewModel(
    id: String?,
    checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val saveMessageUseCase: SaveMessageUseCase,
    private val sendSurveyOptionsUseCase: SendSurveyOptionsUseCase,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    getMessageUseCase: GetMessageUseCase,
    getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    getSurveyOptionsUseCase: GetSurveyOptionsUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase
) : BaseMessageNormalViewModel(id, loadMessageAttachmentsUseCase, checkIsFeatureEnabledForClassUseCase) {

    /**
     * Starts empty. This matters for a new survey, where surveyHasChanges counts any option as a
     * change.
     */
    private val surveyOptionsLiveData = MutableLiveData<List<String>>(emptyList())

    /**
     * The option texts in their order; loaded from the survey when editing.
     */
    val surveyOptions: LiveData<List<String>> get() = surveyOptionsLiveData

    /**
     * Templates fill a new survey only; an existing one keeps its text.
     */
    val templateEnabled: LiveData<Boolean> = isEditMode.map { !it }

    /**
     * Emits only on success, so after a failed lookup the participants stay unsorted and empty.
     */
    private val currentTeacherToClassLiveData: LiveData<TeacherToClasses> = liveData {
        // A failed lookup returns from the builder without emitting. Nothing downstream, including
        // participants, then receives a value.
        emit(getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params()).valueOrNull ?: return@liveData)
    }

    private val pupilsSortingOrder: LiveData<SortingOrder> = currentTeacherToClassLiveData.map {
        // The first-name order is used only when the teacher's setting contains its value. A null
        // or any other setting gives last-name order.
        if (it.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
    }

    /**
     * Pupils are sorted by first or last name depending on the order. Any other person is sorted
     * by full name. sortedBy keeps equal keys in their incoming order.
     */
    override val participants: LiveData<List<SelectableParticipant>> =
        CombinedLiveData(pupilsSortingOrder, participantsLiveData) { data ->
            val order = data[0] as SortingOrder
            (data[1] as List<SelectableParticipant>).sortedBy {
                val person = it.person
                if (person is Pupils) {
                    if (order == SortingOrder.PUPIL_FIRST_NAME) person.firstName else person.lastName
                } else {
                    person.fullName
                }
            }
        }

    /**
     * Valid when at least one participant is checked. An empty list is invalid.
     */
    override val isSelectedParticipantsValid: LiveData<Boolean> = participants.map { it.any { it.checked } }

    init {
        if (!isEdit) {
            // A new survey takes its recipients' answers, unless the options step's switch is turned off.
            isAnswersEnabledLiveData.value = true
            // Every pupil starts unchecked. On failure the participants are left unset.
            getPupilsFromClassUseCase(viewModelScope, GetPupilsFromClassUseCase.Params()) { result ->
                result.valueOrNull?.let { pupils -> participantsLiveData.value = pupils.map { SelectableParticipant(it, false, true) } }
            }
            // The public flag defaults to the teacher's sharing setting. A failed lookup leaves it
            // null, which fillMessage treats as not private.
            getCurrentTeacherToClassUseCase(viewModelScope, GetCurrentTeacherToClassUseCase.Params(isInternetAvailable())) { result ->
                isMessagePublicLiveData.value = result.valueOrNull?.isShareMessageWithColleagues
            }
        } else {
            // A survey that cannot be loaded closes the screen.
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!, true)) { result ->
                result.valueOrNull?.let { message ->
                    messageLiveData.value = message
                    // Null topic and content become empty strings here. surveyHasChanges compares
                    // against the same orEmpty values, so an untouched form counts as unchanged.
                    messageTopicLiveData.value = message.topic.orEmpty()
                    messageContentLiveData.value = message.content.orEmpty()
                    dateLiveData.value = message.dueDate
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    isMessagePublicLiveData.value = !message.isPrivate
                    isAnswersEnabledLiveData.value = message.isInstantMessagesAllowed
                } ?: run { popActionLiveData.value = false }
            }
            // Runs independently of the message load. A failure leaves the options empty.
            getSurveyOptionsUseCase(viewModelScope, GetSurveyOptionsUseCase.Params(id)) { result ->
                result.valueOrNull?.let { options -> surveyOptionsLiveData.value = options.map { it.optionText } }
            }
        }
    }

    /**
     * Replaces the whole list. The order given here becomes each option's index on send.
     */
    fun onSurveyOptionsChanged(options: List<String>) {
        surveyOptionsLiveData.value = options
    }

    override fun onBackPressed() {
        // The keyboard is hidden before any dialog or pop.
        hideKeyboardActionLiveData.value = Any()
        if (surveyHasChanges()) {
            // An edit asks about discarding changes, a new survey about discarding the message,
            // each with its own button text.
            val title = if (isEdit) R.string.confirmation_dialog_changes else R.string.confirmation_dialog_changes_teacher
            val buttonText = if (isEdit) R.string.discard_changes else R.string.discard_message
            showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(title, positiveButtonResId = buttonText)
        } else {
            popActionLiveData.value = false
        }
    }

    /**
     * Editing compares topic, content and date with the loaded survey; a new one counts as changed
     * once any of them or an option is set.
     */
    private fun surveyHasChanges(): Boolean =
        if (isEdit) {
            val message = messageLiveData.value
            // While the message has not loaded there is nothing to compare, so back closes without
            // asking.
            message != null && (message.topic.orEmpty() != messageTopicLiveData.value ||
                    message.content.orEmpty() != messageContentLiveData.value ||
                    message.dueDate != dateLiveData.value)
        } else {
            messageTopicLiveData.value.isNotEmpty() || messageContentLiveData.value.isNotEmpty() ||
                    dateLiveData.value != null || !surveyOptionsLiveData.value.isNullOrEmpty()
        }

    override fun onSendMessageClicked() {
        // Connectivity is checked once, before any mode-specific work.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Each option's index is its position. For example, ["Yes", "No"] gives
        // SurveyOptions("Yes", 0) and SurveyOptions("No", 1).
        val options = surveyOptionsLiveData.value.orEmpty().mapIndexed { index, text -> SurveyOptions(text, index) }
        if (isEdit) {
            val message = messageLiveData.value ?: return
            // An edit needs an edit note. Without one, the send does nothing.
            val note = editNote.value ?: return
            // fillMessage writes into the loaded message itself. These values are kept so a failed
            // send can put them back.
            val topic = message.topic
            val content = message.content
            val dueDate = message.dueDate
            val eventDate = message.eventDate
            fillMessage(message)
            showProgressLiveData.value = true
            viewModelScope.launch {
                // The options first, then the update that tells the recipients.
                val sent = sendSurveyOptionsUseCase(SendSurveyOptionsUseCase.Params(options, message.id))
                // The update runs only after the options succeed. Otherwise the options failure
                // becomes the result.
                val result = if (sent is Result.Success) {
                    updateMessageUseCase(UpdateMessageUseCase.Params(message, note, attachmentsLiveData.value ?: listOf()))
                } else sent
                showProgressLiveData.value = false
                when (result) {
                    is Result.Success -> onSent(message)
                    is Result.Failure -> {
                        // The restore happens only on failure, so the loaded message again matches
                        // what was last fetched.
                        message.topic = topic
                        message.content = content
                        message.dueDate = dueDate
                        message.eventDate = eventDate
                        handleMessageError(result)
                    }
                }
            }
        } else {
            // Without a participants value, nothing is sent.
            val recipients = participants.value ?: return
            val message = Messages()
            fillMessage(message)
            message.messageType = MessageTemplate.SURVEY.getEnumName(context)
            showProgressLiveData.value = true
            viewModelScope.launch {
                // Save, then the options and the recipients, each needing the saved message's id.
                val saved = messageLiveData.value
                    ?: saveMessageUseCase(SaveMessageUseCase.Params(message, attachmentsLiveData.value ?: listOf(), recipients)).valueOrNull
                // A failed save always shows the server error; connectivity was checked at the
                // start.
                if (saved == null) {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    return@launch
                }
                messageLiveData.value = saved
                // Sending to the recipients runs only after the options succeed. Otherwise the
                // options failure is the result.
                var result = sendSurveyOptionsUseCase(SendSurveyOptionsUseCase.Params(options, saved.id))
                if (result is Result.Success) {
                    result = sendMessageAfterSaveUseCase(SendMessageAfterSaveUseCase.Params(saved.id, recipients))
                }
                showProgressLiveData.value = false
                when (result) {
                    is Result.Success -> onSent(saved)
                    is Result.Failure -> handleMessageError(result)
                }
            }
        }
    }

    private fun fillMessage(message: Messages) {
        message.topic = messageTopicLiveData.value
        message.content = messageContentLiveData.value
        message.dueDate = dateLiveData.value
        // The event date follows the due date only when one is set. Otherwise the event date is
        // left as it was.
        if (message.dueDate != null) {
            message.eventDate = message.dueDate
        }
        message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
        message.isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
        // Private only when the public flag is explicitly false.
        message.isPrivate = isMessagePublicLiveData.value?.not() == true
    }

    private fun onSent(message: Messages) {
        // This pops with true, unlike a plain back, which pops with false.
        SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
        popActionLiveData.value = true
    }
}
