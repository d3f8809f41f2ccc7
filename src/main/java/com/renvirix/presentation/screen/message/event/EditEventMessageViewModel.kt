/*
 * Runs a three-step screen for creating or editing an event message: first the content (topic,
 * text, start and end dates), then who takes part (invited groups, caps and registration
 * deadlines), then the recipients or an edit note. In create mode the init block loads the class
 * pupils as selectable participants and the teacher's sharing default. In edit mode it loads the
 * stored message and copies its fields into the same LiveData the UI binds to. UI handlers write
 * those LiveData, and combined LiveData turn them into validity flags and the current screen.
 * onSendMessageClicked reads the values back into a Messages object and sends or updates it
 * through the use cases, while the video-lesson toggle is gated by a feature-limit check.
 */
package com.renvirix.presentation.screen.message.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Pupils
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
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
import com.renvirix.utils.DateTimeUtils

import java.util.Date

/**
 * The id goes to the base class, and the edit branch of init dereferences it with !!, so edit mode
 * needs a non-null id. isVideoLesson only seeds the toggle; when editing, the loaded message's
 * video flag replaces it.
 */
class EditEventMessageViewModel(
    id: String?,
    isVideoLesson: Boolean,
    val schoolId: String?,
    getMessageUseCase: GetMessageUseCase,
    getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val isReachedFeatureLimitUseCase: IsReachedFeatureLimitUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    getRemainingFeatureUnitsUseCase: GetRemainingFeatureUnitsUseCase
) : EditMessageViewModel(id) {

    private val topicLiveData = MutableLiveData<String>()
    private val messageContentLiveData = MutableLiveData<String>()
    /**
     * The flow starts at CONTENT, and onBackPressed moves back by Step ordinal, so this starting
     * value and the enum order work together.
     */
    private val currentStepLiveData = MutableLiveData<Step>(Step.CONTENT)
    private val fromDateLiveData = MutableLiveData<Date>()
    private val untilDateLiveData = MutableLiveData<Date>()
    /**
     * Null means no registration deadline; the clear handlers set null again, and a deadline is
     * only sent when its group is invited.
     */
    private val pupilsRegistrationOpenUntilDateLiveData = MutableLiveData<Date?>()
    private val parentsRegistrationOpenUntilDateLiveData = MutableLiveData<Date?>()
    /**
     * Pupils start invited and parents do not, which makes the participation step valid from the
     * start.
     */
    private val arePupilsInvitedLiveData = MutableLiveData(true)
    private val areParentsInvitedLiveData = MutableLiveData(false)
    /**
     * The wrapped value is null when no cap is set; the field has no value at all until a message
     * is loaded or the user picks or clears a number.
     */
    private val numberOfPupilParticipantsLiveData = MutableLiveData<NumberOfParticipants.Pupils>()
    private val numberOfParentParticipantsLiveData =
        MutableLiveData<NumberOfParticipants.Parents>()

    private val showPupilsRegistrationOpenUntilDatePickerActionLiveData = ActionLiveData<Date>()
    private val showParentsRegistrationOpenUntilDatePickerActionLiveData = ActionLiveData<Date>()
    private val showUntilDatePickerActionLiveData = ActionLiveData<Date>()
    private val showFromDatePickerActionLiveData = ActionLiveData<Date>()
    private val showParticipantsNumberPickerActionLiveData =
        ActionLiveData<NumberOfParticipants>()

    private val showTemplateScreenActionLiveData = ActionLiveData<Any>()

    /**
     * Starts false and is overwritten in init; after that it changes only through the toggle
     * handlers, the limit check and the loaded message.
     */
    private val isVideoLessonLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()

    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()

    /**
     * Set only by the remaining-units query in init; together with featureRemainingUnitsLiveData
     * it decides whether the counter is shown.
     */
    private val isRemainingEnabledLiveData = MutableLiveData<Boolean>()
    private val featureRemainingUnitsLiveData = MutableLiveData<Int>()

    /**
     * In create mode this is always false, so every switch-on runs the limit check. In edit mode
     * it is true while the toggle matches the loaded message's video flag, which skips the check
     * for a conference the message already had.
     */
    private val skipLimitCheckLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The builder emits only on success, so a failed lookup leaves pupilsSortingOrder without a
     * value; this call uses default Params, unlike the one in init that passes the connectivity
     * state.
     */
    private val currentTeacherToClassLiveData = liveData {
        val result = getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params())
        result.getValueOrNull()?.let { emit(it) }
    }

    // Pupils are sorted by first name only if the teacher's sort order asks for it
    private val pupilsSortingOrder = currentTeacherToClassLiveData.map {
        val order = if (it.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) SortingOrder.PUPIL_FIRST_NAME else SortingOrder.PUPIL_LAST_NAME
        order
    }
    /**
     * Pupils are keyed by first or last name as the order says, and everyone else by fullName, all
     * in one string ordering. For example, with pupils Anna Zed and Ben Young, first-name order
     * gives Anna then Ben, and last-name order gives Ben (Young) then Anna (Zed).
     */
    override val participants = CombinedLiveData(pupilsSortingOrder, participantsLiveData) { data ->
        val sortingOrder = data[0] as SortingOrder
        (data[1] as List<SelectableParticipant>)
            .sortedBy {
                val person = it.person
                if (person is Pupils) {
                    if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) person.firstName else person.lastName
                } else {
                    person.fullName
                }
            }
    }

    /**
     * At least one checked entry is needed, so an empty list is invalid.
     */
    override val isSelectedParticipantsValid =
        participants.map { participants -> participants.any { it.checked } }

    /**
     * The three steps map to four screens, because the last step shows the edit note in edit mode
     * and the recipient list otherwise.
     */
    val currentScreen = CombinedLiveData(currentStepLiveData, isEditMode) { data ->
        val step = data[0] as Step
        val isEditNote = data[1] as Boolean
        when (step) {
            Step.CONTENT -> Screen.MESSAGE_CONTENT
            Step.PARTICIPATION -> Screen.PARTICIPATION
            Step.RECIPIENTS_NOTE -> if (isEditNote) Screen.EDIT_NOTE else Screen.RECIPIENTS
        }
    }

    /**
     * Whitespace-only topic or text fails the blank check; the order of the dates is checked
     * later, in onNavigateToParticipationClicked.
     */
    val isContentValid = CombinedLiveData(
        topicLiveData, messageContentLiveData, fromDateLiveData, untilDateLiveData
    ) { data -> (data[0] as String).isNotBlank() && (data[1] as String).isNotBlank() && data[2] != null && data[3] != null }

    /**
     * Valid when either group is invited; it only becomes invalid when both are unchecked.
     */
    val isParticipationValid = CombinedLiveData(
        arePupilsInvitedLiveData, areParentsInvitedLiveData
    ) { data ->
        val arePupilsInvited = data[0] as Boolean
        (data[1] as Boolean) || arePupilsInvited
    }

    /**
     * The clear buttons are shown only while a value is set, and clearing stores a null-valued
     * wrapper so these maps emit false.
     */
    val showClearNumberOfPupilParticipants =
        numberOfPupilParticipantsLiveData.map { it.value != null }
    val showClearNumberOfParentParticipants =
        numberOfParentParticipantsLiveData.map { it.value != null }
    val showClearPupilRegistrationOpenUntil =
        pupilsRegistrationOpenUntilDateLiveData.map { it != null }
    val showClearParentRegistrationOpenUntil =
        parentsRegistrationOpenUntilDateLiveData.map { it != null }
    /**
     * The counter is shown only when the video lesson is on and the units query returned a value.
     */
    val showRemainingUnits = CombinedLiveData(isVideoLessonLiveData, isRemainingEnabledLiveData) { data ->
        val isVideoLessonEnabled = data[0] as Boolean
        val isRemainingEnabled = data[1] as Boolean
        isVideoLessonEnabled && isRemainingEnabled
    }

    /**
     * A new event shows a fixed title, an edited one the topic it was loaded with.
     */
    val titleData: LiveData<TitleData> =
        if (isEdit) messageLiveData.map { TitleData.MessageTopic(it.topic.orEmpty()) }
        else MutableLiveData(TitleData.NewEvent)

    init {
        isVideoLessonLiveData.value = isVideoLesson
        if (!isEdit) {
            // Create mode never skips the limit check.
            skipLimitCheckLiveData.value = false
            // Each class pupil is wrapped as a SelectableParticipant; on failure
            // participantsLiveData keeps no value.
            getPupilsFromClassUseCase(viewModelScope, GetPupilsFromClassUseCase.Params()) { result ->
                result.getValueOrNull()?.let { pupils ->
                    participantsLiveData.value = pupils.map { pupil -> SelectableParticipant(pupil, false, true) }
                }
            }

            // The sharing default comes from the teacher-to-class setting; a failed lookup stores
            // null.
            getCurrentTeacherToClassUseCase(
                viewModelScope,
                GetCurrentTeacherToClassUseCase.Params(isInternetAvailable()),
            ) { result ->
                isMessagePublicLiveData.value = result.getValueOrNull()?.isShareMessageWithColleagues
            }
        } else {
            // A missing message closes the screen through popActionLiveData with false. Otherwise
            // messageLiveData is set first, because eventHasChanges and onSendMessageClicked read
            // it as the baseline.
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!)) { result ->
                val message = result.getValueOrNull()
                if (message == null) {
                    popActionLiveData.value = false
                    return@getMessageUseCase
                }

                // A message that already has a video conference starts with the limit check
                // skipped.
                skipLimitCheckLiveData.value = message.isVideoConference

                messageLiveData.value = message

                topicLiveData.value = message.topic
                messageContentLiveData.value = message.content
                fromDateLiveData.value = message.startDate
                untilDateLiveData.value = message.endDate

                isSignatureRequiredLiveData.value = message.isSignatureRequired
                isMessagePublicLiveData.value = !message.isPrivate

                areParentsInvitedLiveData.value = message.isAreParentsInvited
                arePupilsInvitedLiveData.value = message.isArePupilsInvited

                parentsRegistrationOpenUntilDateLiveData.value =
                    message.parentRegistratioOpenUntil
                pupilsRegistrationOpenUntilDateLiveData.value =
                    message.pupilRegistratioOpenUntil

                numberOfParentParticipantsLiveData.value =
                    NumberOfParticipants.Parents(message.maxParentParticipants)
                numberOfPupilParticipantsLiveData.value =
                    NumberOfParticipants.Pupils(message.maxPupilParticipants)

                // This overrides the isVideoLesson constructor argument for edited messages.
                isVideoLessonLiveData.value = message.isVideoConference
            }
        }

        // Empty is tested before Success, so an empty result turns the counter off instead of
        // reaching the branch that reads result.value.
        getRemainingFeatureUnitsUseCase(viewModelScope, GetRemainingFeatureUnitsUseCase.Params(FeatureUnitsType.VIDEO_CALL)) { result ->
            when (result) {
                is Result.Success.Empty -> {
                    isRemainingEnabledLiveData.value = false
                }
                is Result.Success -> {
                    featureRemainingUnitsLiveData.value = result.value
                    isRemainingEnabledLiveData.value = true
                }
                is Result.Failure -> {
                    isRemainingEnabledLiveData.value = false
                }
            }
        }
    }

    fun getTopic(): LiveData<String> = topicLiveData
    fun getMessage(): LiveData<String> = messageContentLiveData
    fun getFromDate(): LiveData<Date> = fromDateLiveData
    fun getUntilDate(): LiveData<Date> = untilDateLiveData
    fun getShowFromDatePickerAction(): LiveData<Date> = showFromDatePickerActionLiveData
    fun getShowUntilDatePickerAction(): LiveData<Date> = showUntilDatePickerActionLiveData
    fun getShowParticipantsNumberPickerAction(): LiveData<NumberOfParticipants> =
        showParticipantsNumberPickerActionLiveData

    fun getNumberOfPupilParticipants(): LiveData<NumberOfParticipants.Pupils> =
        numberOfPupilParticipantsLiveData
    fun getNumberOfParentParticipants(): LiveData<NumberOfParticipants.Parents> =
        numberOfParentParticipantsLiveData
    fun getArePupilsInvited(): LiveData<Boolean> = arePupilsInvitedLiveData
    fun getAreParentsInvited(): LiveData<Boolean> = areParentsInvitedLiveData
    fun getPupilsRegistrationOpenUntilDate(): LiveData<Date?> =
        pupilsRegistrationOpenUntilDateLiveData

    fun getParentsRegistrationOpenUntilDate(): LiveData<Date?> =
        parentsRegistrationOpenUntilDateLiveData

    fun getShowPupilsRegistrationOpenUntilDatePickerAction(): LiveData<Date> =
        showPupilsRegistrationOpenUntilDatePickerActionLiveData

    fun getShowParentsRegistrationOpenUntilDatePickerAction(): LiveData<Date> =
        showParentsRegistrationOpenUntilDatePickerActionLiveData

    fun getShowTemplateScreenAction(): LiveData<Any> = showTemplateScreenActionLiveData
    fun isVideoLesson(): LiveData<Boolean> = isVideoLessonLiveData

    fun getShowUpsellingPopUp(): LiveData<Any> = showUpsellingPopUpActionLiveData
    fun getShowContactAdminPopUp(): LiveData<Any> = showContactAdminPopUpActionLiveData
    fun getOpenWebPriceCalculator(): LiveData<String> = openWebPriceCalculatorActionLiveData

    fun getFeatureRemainingUnits(): LiveData<Int> = featureRemainingUnitsLiveData

    fun onTopicChanged(text: String) {
        topicLiveData.value = text
    }

    fun onMessageChanged(text: String) {
        messageContentLiveData.value = text
    }

    fun onFromDateChanged(date: Date) {
        // Each change of start replaces any until date already picked, so the start has to be
        // chosen before the end.
        fromDateLiveData.value = date
        // The end date defaults to two hours after the start
        untilDateLiveData.value = DateTimeUtils.addMinutesToDate(120, date)
    }

    fun onUntilDateChanged(date: Date) {
        untilDateLiveData.value = date
    }

    /**
     * With no step set nothing happens. Later steps go back one ordinal, for example
     * RECIPIENTS_NOTE (2) to PARTICIPATION (1); CONTENT is handled separately, so the index never
     * drops below zero.
     */
    override fun onBackPressed() {
        val step = currentStepLiveData.value ?: return

        if (step == Step.CONTENT) {
            if (eventHasChanges()) {
                // Edit or parent mode gets the general question and new teacher messages get the
                // teacher-specific one, while the button reads discard changes when editing and
                // discard message otherwise.
                val isParentMode = isParent.value ?: false
                val dialogQuestionRes =
                    if (isEdit || isParentMode)
                        R.string.confirmation_dialog_changes
                    else R.string.confirmation_dialog_changes_teacher
                val dialogConfirmButtonRes =
                    if (isEdit) R.string.discard_changes else R.string.discard_message

                showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(
                    dialogQuestionRes,
                    positiveButtonResId = dialogConfirmButtonRes
                )
            } else {
                popActionLiveData.value = false
            }
        } else {
            currentStepLiveData.value = Step.values()[step.ordinal - 1]
        }
    }

    /**
     * Only topic, content and dates count as changes; participation, video and signature edits
     * alone close the screen without a prompt. In create mode any non-empty text or any date
     * counts, and picking a start date sets both dates.
     */
    private fun eventHasChanges(): Boolean =
        if (isEdit) {
            val message = messageLiveData.value

            val eventTopicHasChanges = getTopic().value != message?.topic
            val eventContentHasChanges = getMessage().value != message?.content
            val eventFromDateHasChanges = getFromDate().value != message?.startDate
            val eventUntilDateHasChanges = getUntilDate().value != message?.endDate

            eventTopicHasChanges || eventContentHasChanges ||
                    eventFromDateHasChanges || eventUntilDateHasChanges
        } else {
            !getTopic().value.isNullOrEmpty() ||
                    !getMessage().value.isNullOrEmpty() ||
                    getFromDate().value != null ||
                    getUntilDate().value != null
        }

    /**
     * Without internet only the no-connection action fires. After that, any unset value, including
     * the inherited public and signature flags, makes the method return without feedback.
     */
    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        val topic = getTopic().value ?: return
        val content = getMessage().value ?: return
        val from = getFromDate().value ?: return
        val until = getUntilDate().value ?: return
        val isPrivate = !(isMessagePublic.value ?: return)
        val isSignatureRequired = this.isSignatureRequired.value ?: return
        val isInviteMyPupils = getArePupilsInvited().value ?: return
        val isInvitedMyParents = getAreParentsInvited().value ?: return
        val isVideoLesson = isVideoLesson().value ?: return
        // Caps and deadlines are sent only for invited groups. For example, pupils invited with
        // cap 20 and parents not invited with cap 5 give maxPupilParticipants 20 and
        // maxParentParticipants null.
        val maxNumberOfPupilParticipants =
            if (isInviteMyPupils) getNumberOfPupilParticipants().value?.value else null
        val maxNumberOfParentParticipants =
            if (isInvitedMyParents) getNumberOfParentParticipants().value?.value else null
        val pupilRegistrationOpenUntilDate =
            if (isInviteMyPupils) getPupilsRegistrationOpenUntilDate().value else null
        val parentRegistrationOpenUntilDate =
            if (isInvitedMyParents) getParentsRegistrationOpenUntilDate().value else null

        // In edit mode apply changes the same instance that messageLiveData holds, so later change
        // checks compare against the edited values.
        val message = if (isEdit) messageLiveData.value ?: return else Messages()
        message.apply {
            this.topic = topic
            this.content = content
            startDate = from
            endDate = until
            this.isPrivate = isPrivate
            this.isSignatureRequired = isSignatureRequired
            this.isArePupilsInvited = isInviteMyPupils
            this.isAreParentsInvited = isInvitedMyParents
            maxPupilParticipants = maxNumberOfPupilParticipants
            maxParentParticipants = maxNumberOfParentParticipants
            pupilRegistratioOpenUntil = pupilRegistrationOpenUntilDate
            parentRegistratioOpenUntil = parentRegistrationOpenUntilDate
            // The type is taken from the EVENT template's name resolved with context.
            messageType = MessageTemplate.EVENT.getEnumName(context)
            isVideoConference = isVideoLesson
        }

        if (isEdit) {
            // An update needs the edit note; with no note nothing is sent.
            val note = editNote.value ?: return
            showProgressLiveData.value = true
            updateMessageUseCase(viewModelScope, UpdateMessageUseCase.Params(message, note)) {
                showProgressLiveData.value = false
                when (it) {
                    is Result.Success -> popActionLiveData.value = true
                    is Result.Failure -> handleMessageError(it)
                }
            }
        } else {
            // The whole sorted participants list is passed, checked and unchecked entries alike.
            val recipients = participants.value ?: return
            showProgressLiveData.value = true
            sendMessageUseCase(
                viewModelScope,
                SendMessageUseCase.Params(message, recipients)
            ) {
                showProgressLiveData.value = false
                when (it) {
                    is Result.Success -> popActionLiveData.value = true
                    is Result.Failure -> handleMessageError(it)
                }
            }
        }
    }

    /**
     * The substring checks on errorMsg run before the 404 check, so a 404 whose text contains one
     * of those keys shows that key's dialog. Any failure other than MobileServiceError gets the
     * generic server error.
     */
    private fun handleMessageError(error: Result.Failure<*>) {
        when (error) {
            is Result.Failure.MobileServiceError -> {
                showErrorActionLiveData.value = when {
                    error.errorMsg.contains("userIds.required") ->
                        DialogInfo(R.string.error_alert_no_array_pupils_ids)
                    error.errorMsg.contains("teacherIds.required") ->
                        DialogInfo(R.string.error_alert_no_array_teachers_ids)
                    error.errorMsg.contains("get_message.failed") ->
                        DialogInfo(R.string.error_alert_validation_error)
                    error.errorCode == 404 ->
                        DialogInfo(R.string.error_alert_not_found)
                    else -> DialogInfo(R.string.server_error_message)
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    /**
     * An until date earlier than the start is rejected, while an equal date passes; nothing
     * happens if either date is unset.
     */
    fun onNavigateToParticipationClicked() {
        val startDate = getFromDate().value ?: return
        val endDate = getUntilDate().value ?: return

        if (endDate.before(startDate)) {
            showErrorActionLiveData.value = DialogInfo(R.string.until_date_should_be_after_from_date)
            return
        }

        hideKeyboardActionLiveData.value = Any()
        currentStepLiveData.value = Step.PARTICIPATION
    }

    fun onFromDateClicked() {
        // The picker opens at the current time when no date is set yet.
        showFromDatePickerActionLiveData.value = getFromDate().value ?: Date()
    }

    fun onUntilDateClicked() {
        showUntilDatePickerActionLiveData.value = getUntilDate().value ?: Date()
    }

    fun onNavigateToLastStepClicked() {
        currentStepLiveData.value = Step.RECIPIENTS_NOTE
    }

    /**
     * Both groups share one picker action, and the subtype tells the receiver which group's count
     * is being edited.
     */
    fun onPickNumberOfPupilParticipantsClicked() {
        showParticipantsNumberPickerActionLiveData.value =
            NumberOfParticipants.Pupils(numberOfPupilParticipantsLiveData.value?.value)
    }

    fun onPickNumberOfParentParticipantsClicked() {
        showParticipantsNumberPickerActionLiveData.value =
            NumberOfParticipants.Parents(numberOfParentParticipantsLiveData.value?.value)
    }

    fun onNumberOfPupilParticipantsChanged(number: Int) {
        numberOfPupilParticipantsLiveData.value = NumberOfParticipants.Pupils(number)
    }

    fun onNumberOfParentParticipantsChanged(number: Int) {
        numberOfParentParticipantsLiveData.value = NumberOfParticipants.Parents(number)
    }

    /**
     * Storing a null-valued wrapper instead of no value lets showClearNumberOfPupilParticipants
     * emit false.
     */
    fun onClearNumberOfPupilParticipantsClicked() {
        numberOfPupilParticipantsLiveData.value = NumberOfParticipants.Pupils(null)
    }

    fun onClearNumberOfParentParticipantsClicked() {
        numberOfParentParticipantsLiveData.value = NumberOfParticipants.Parents(null)
    }

    fun onInvitePupilsCheckChanged(checked: Boolean) {
        arePupilsInvitedLiveData.value = checked
    }

    fun onInviteParentsCheckChanged(checked: Boolean) {
        areParentsInvitedLiveData.value = checked
    }

    /**
     * The action carries null when no deadline is set, unlike the from and until pickers, which
     * fall back to the current time.
     */
    fun onPupilRegistrationOpenUntilClicked() {
        showPupilsRegistrationOpenUntilDatePickerActionLiveData.value =
            getPupilsRegistrationOpenUntilDate().value
    }

    fun onPupilRegistrationOpenUntilDateChanged(date: Date) {
        pupilsRegistrationOpenUntilDateLiveData.value = date
    }

    fun onClearPupilRegistrationOpenUntilClicked() {
        pupilsRegistrationOpenUntilDateLiveData.value = null
    }

    fun onParentRegistrationOpenUntilClicked() {
        showParentsRegistrationOpenUntilDatePickerActionLiveData.value =
            getParentsRegistrationOpenUntilDate().value
    }

    fun onParentRegistrationOpenUntilDateChanged(date: Date) {
        parentsRegistrationOpenUntilDateLiveData.value = date
    }

    fun onClearParentRegistrationOpenUntilClicked() {
        parentsRegistrationOpenUntilDateLiveData.value = null
    }

    fun onTemplateClicked() {
        showTemplateScreenActionLiveData.value = Any()
    }

    /**
     * Only topic and text are replaced; dates and participation stay as they are.
     */
    fun onTemplateChosen(template: MessageTemplates) {
        topicLiveData.value = template.topic
        messageContentLiveData.value = template.content
    }

    /**
     * In edit mode the current skip flag is used first and then recomputed against the message's
     * original flag. For a message that had video, unchecking sets false directly and makes skip
     * false. Rechecking then runs the limit check and sets skip back to true, before that check's
     * result arrives.
     */
    fun onVideoLessonCheckChanged(checked: Boolean) {
        if (isEdit) {
            val skipLimitCheck = skipLimitCheckLiveData.value ?: false
            setVideoConferenceChecked(checked, skipLimitCheck)

            val message = messageLiveData.value
            skipLimitCheckLiveData.value = message?.isVideoConference == checked
        } else {
            setVideoConferenceChecked(checked, false)
        }
    }

    /**
     * Switching off is always applied at once; switching on goes through the asynchronous limit
     * check unless it is skipped.
     */
    private fun setVideoConferenceChecked(isChecked: Boolean, skipLimitCheck: Boolean) {
        if (isChecked && !skipLimitCheck) {
            checkIsReachedLimit()
        } else {
            isVideoLessonLiveData.value = isChecked
        }
    }

    /**
     * When the limit is reached the toggle is forced off and the upselling pop-up fires; on
     * failure the toggle value is left unchanged and only an error is shown.
     */
    private fun checkIsReachedLimit() {
        isReachedFeatureLimitUseCase(viewModelScope, IsReachedFeatureLimitUseCase.Params(FeatureUnitsType.VIDEO_CALL.value)) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.value) {
                        isVideoLessonLiveData.value = false
                        showUpsellingPopUpActionLiveData.value = Any()
                    } else {
                        isVideoLessonLiveData.value = true
                    }
                }
                is Result.Failure -> {
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    fun onMoreInfosClicked() {
        // A null schoolId is passed on as an empty string.
        val schoolId = this.schoolId ?: ""

        // Admins get the price calculator opened with the school id and other roles get the
        // contact-admin pop-up; a failed role lookup does nothing.
        getUserRolesForSchoolUseCase(viewModelScope, GetUserRolesForSchoolUseCase.Params(schoolId)) { result ->
            if (result is Result.Success) {
                val role = result.value

                if (role.isAdmin) {
                    openWebPriceCalculatorActionLiveData.value = schoolId
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }

            }

        }
    }

    /**
     * Both subtypes have the same shape; the type only records which group a count belongs to, and
     * as data classes, equal values compare equal.
     */
    sealed class NumberOfParticipants(open val value: Int?) {
        data class Pupils(override val value: Int?) : NumberOfParticipants(value)
        data class Parents(override val value: Int?) : NumberOfParticipants(value)
    }

    sealed class TitleData {
        object NewEvent : TitleData()
        data class MessageTopic(val subject: String) : TitleData()
    }

    enum class Screen {
        MESSAGE_CONTENT, PARTICIPATION, RECIPIENTS, EDIT_NOTE
    }

    /**
     * onBackPressed steps back by ordinal, so this order must match the forward flow.
     */
    enum class Step {
        CONTENT, PARTICIPATION, RECIPIENTS_NOTE
    }
}
