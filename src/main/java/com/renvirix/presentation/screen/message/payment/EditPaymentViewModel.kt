/*
 * Backs the screen for creating or editing a payment request message, keeping its form fields in
 * LiveData that the base message view model shares. When isEdit is false, init loads the class
 * pupils as participants and the teacher's sharing setting. Otherwise it loads the stored message
 * by id and copies its fields into the form. The participant list is re-sorted whenever the
 * teacher's pupil sort order or the participant data changes. Sending either updates the loaded
 * message, or saves a new one and then sends it to the participants; both paths post a sticky
 * reload event and pop the screen on success.
 */
package com.renvirix.presentation.screen.message.payment

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.replaceCommaByDot
import com.renvirix.common.extension.toDoubleFix
import com.renvirix.common.extension.toDoubleFormatString
import com.renvirix.common.extension.toUiFormat
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.CurrencyPayment
import com.renvirix.presentation.model.messages.PaymentOptions
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.presentation.screen.message.BaseMessageNormalViewModel
import kotlinx.coroutines.launch

/**
 * The id goes to the base class, and in edit mode it must be non-null because init dereferences it
 * with id!!.
 */
class EditPaymentViewModel(
    id: String?,
    loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase,
    checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    getMessageUseCase: GetMessageUseCase,
    getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val saveMessageUseCase: SaveMessageUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase
) : BaseMessageNormalViewModel(id = id, loadMessageAttachmentsUseCase, checkIsFeatureEnabledForClassUseCase) {

    /**
     * The public getter reads the private backing field below at access time, so declaring it
     * first is harmless; the currency starts as EUR.
     */
    val currency: LiveData<CurrencyPayment> get() = currencyLiveData
    private val currencyLiveData = MutableLiveData(CurrencyPayment.EUR)
    val paymentValue: LiveData<String> get() = paymentValueLiveData
    /**
     * Holds the raw amount text as typed, starting empty rather than null so the length checks
     * below see a value.
     */
    private val paymentValueLiveData = MutableLiveData("")
    val paymentHasFocus: LiveData<Boolean> get() = paymentHasFocusLiveData
    /**
     * Has no initial value, so paymentHasFocus stays null until the first focus callback.
     */
    private val paymentHasFocusLiveData = MutableLiveData<Boolean>()
    /**
     * Feeds paymentOptions in getMessage, with CASH as both the start value and the fallback
     * there.
     */
    private val paymentOptionsLiveData = MutableLiveData(PaymentOptions.CASH)
    /**
     * Enables Next only for text that is non-empty and does not convert to zero, so "" and "0"
     * both give false.
     */
    val nextIsEnable = paymentValueLiveData.map { !it.isNullOrEmpty() && it.toDoubleFix() != 0.0 }

    /**
     * The builder runs once this is observed; if the use case yields no value it returns without
     * emitting, and pupilsSortingOrder then gets no value either.
     */
    private val currentTeacherToClassLiveData: LiveData<TeacherToClasses> = liveData {
        emit(getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params()).valueOrNull ?: return@liveData)
    }

    /**
     * A null pupilSortOrder, or one that lacks the first-name value, falls back to sorting by last
     * name.
     */
    private val pupilsSortingOrder: LiveData<SortingOrder> = currentTeacherToClassLiveData.map {
        if (it.pupilSortOrder != null && it.pupilSortOrder.contains(SortingOrder.PUPIL_FIRST_NAME.value)) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
    }

    /**
     * Each pupil is keyed by first or last name according to the sort order, and any other person
     * by fullName; sortedBy keeps the original order among equal keys.
     */
    override val participants: LiveData<List<SelectableParticipant>> =
        CombinedLiveData(pupilsSortingOrder, participantsLiveData) { data ->
            val order = data[0] as SortingOrder
            val recipients = data[1] as List<SelectableParticipant>
            recipients.sortedBy {
                if (it.person is Pupils) {
                    if (order == SortingOrder.PUPIL_FIRST_NAME) {
                        (it.person as Pupils).firstName
                    } else {
                        (it.person as Pupils).lastName
                    }
                } else {
                    it.person.fullName
                }
            }
        }

    /**
     * Sending is valid only while at least one participant in the sorted list is checked.
     */
    override val isSelectedParticipantsValid: LiveData<Boolean> = participants.map { it.any { it.checked} }

    init {
        if (!isEdit) {
            // Fills the participant list from the class pupils, and leaves it untouched when the
            // result has no value.
            getPupilsFromClassUseCase(viewModelScope, GetPupilsFromClassUseCase.Params()) { result ->
                result.valueOrNull?.let { pupils -> participantsLiveData.value = pupils.map { SelectableParticipant(it, false, true) } }
            }
            // A failed lookup gives null here, which getMessage later treats as not private.
            getCurrentTeacherToClassUseCase(viewModelScope, GetCurrentTeacherToClassUseCase.Params(isInternetAvailable())) { result ->
                isMessagePublicLiveData.value = result.valueOrNull?.isShareMessageWithColleagues
            }
        } else {
            // Passes true with the id; if no message comes back, the screen pops with false
            // instead of showing an empty form.
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!, true)) { result ->
                result.valueOrNull?.let { message ->
                    messageLiveData.value = message
                    messageTopicLiveData.value = message.topic
                    messageContentLiveData.value = message.content
                    dateLiveData.value = message.dueDate
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    isMessagePublicLiveData.value = !message.isPrivate
                    isSignatureRequiredLiveData.value = message.isSignatureRequired
                    isMessagePublicLiveData.value = !message.isPrivate
                    isAnswersEnabledLiveData.value = message.isInstantMessagesAllowed
                    // A message without an amount becomes "", which keeps Next disabled until an
                    // amount is entered.
                    paymentValueLiveData.value = message.paymentAmountPerPupil ?: ""
                } ?: run { popActionLiveData.value = false }
            }
        }
    }


    /**
     * The keyboard is hidden first, then either a discard dialog appears, with title and button
     * text chosen by mode, or the screen pops with false.
     */
    override fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        if (paymentHasChanges()) {
            val title = if (!isEdit) R.string.confirmation_dialog_changes_teacher else R.string.confirmation_dialog_changes
            val buttonText = if (isEdit) R.string.discard_changes else R.string.discard_message
            showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(title, positiveButtonResId = buttonText)
        } else {
            popActionLiveData.value = false
        }
    }

    override fun onSendMessageClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Edit mode changes the loaded Messages object in place and sends that same object to
        // updateMessage.
        if (isEdit) {
            val message = messageLiveData.value ?: return
            showProgressLiveData.value = true
            message.dueDate = dateLiveData.value
            // eventDate is copied only when a due date is set, so clearing the date leaves the
            // previous eventDate in place.
            if (message.dueDate != null) {
                message.eventDate = message.dueDate
            }
            message.topic = messageTopicLiveData.value
            message.content = messageContentLiveData.value
            // The amount is stored after replaceCommaByDot, so the text shown in the field is not
            // changed.
            message.paymentAmountPerPupil = paymentValueLiveData.value.replaceCommaByDot()
            message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
            updateMessage(message)
        } else {
            showProgressLiveData.value = true
            val message = getMessage()
            val attachments = attachmentsLiveData.value ?: listOf()
            val recipients = participants.value ?: return
            // Saving and sending are two steps: the saved message, with its id, is stored and
            // passed on, while a null save result hides progress and shows a server error.
            viewModelScope.launch {
                val savedMessage =   saveMessageUseCase(SaveMessageUseCase.Params(message, attachments, recipients)).valueOrNull
                if (savedMessage != null) {
                    messageLiveData.value = savedMessage
                    sendRecipients(savedMessage)
                } else {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    /**
     * Reads the sorted participants again at send time and sends them under the saved message's
     * id.
     */
    private fun sendRecipients(message: Messages) {
        val recipients = participants.value ?: return
        sendMessageAfterSaveUseCase(viewModelScope, SendMessageAfterSaveUseCase.Params(message.id,recipients)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    // The event is posted sticky, so the event bus keeps it for subscribers that
                    // register later; popping with true marks success.
                    SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                    popActionLiveData.value = true
                }
                is Result.Failure -> handleMessageError(result)
            }
        }

    }


    private fun updateMessage(message: Messages) {
        // Recipients for an update come from editNote, not from the participant list used when
        // sending a new message.
        val recipients = editNote.value ?: return
        val attachment = attachmentsLiveData.value ?: listOf()
        updateMessageUseCase(viewModelScope, UpdateMessageUseCase.Params(message, recipients, attachment)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success -> {
                    SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(message.id))
                    popActionLiveData.value = true
                }
                is Result.Failure -> handleMessageError(result)
            }
        }
    }


    /**
     * Only hides the keyboard; the entered amount stays as it is.
     */
    fun onOkClicked() {
        hideKeyboardActionLiveData.value = Any()
    }


    /**
     * Builds a fresh Messages from the current fields, falling back to EUR and CASH when those
     * values are null.
     */
    private fun getMessage(): Messages {
        val message = Messages()
        message.topic = messageTopicLiveData.value
        message.content = messageContentLiveData.value
        message.messageType = MessageTemplate.PAYMENT.getEnumName(context)
        message.paymentCurrencyType = currencyLiveData.value?.value ?:  CurrencyPayment.EUR.value
        message.paymentOptions = paymentOptionsLiveData.value?.value ?: PaymentOptions.CASH.value
        message.paymentAmountPerPupil = paymentValueLiveData.value.replaceCommaByDot()
        message.dueDate = dateLiveData.value
        if (message.dueDate != null) {
            message.eventDate = message.dueDate
        }
        message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
        message.isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
        // isPrivate is true only when the public flag is exactly false; for a null flag,
        // null?.not() == true gives false, so the message is not private.
        message.isPrivate = isMessagePublicLiveData.value?.not() == true
        return message
    }

    fun onCurrencyChose(position: Int) {
        // The position indexes the declaration order of CurrencyPayment, and a position outside
        // that range throws.
        this.currencyLiveData.value = CurrencyPayment.values()[position]
    }

    fun onPaymentChanged(payment: Editable?) {
        // A null Editable becomes "", matching the empty start value.
        this.paymentValueLiveData.value = payment?.toString() ?: ""
    }

    fun onFocusPaymentChanged(hasFocus : Boolean) {
        this.paymentHasFocusLiveData.value = hasFocus

        // Losing focus turns the text into its stored number format, and gaining focus turns it
        // back into the UI format for editing; a null value stays null through the safe calls.
        if (!hasFocus) {
            paymentValueLiveData.value = (paymentValueLiveData.value?.toDoubleFormatString())
        } else {
            paymentValueLiveData.value = (paymentValueLiveData.value?.toUiFormat())
        }
    }

    private fun paymentHasChanges(): Boolean {
        // Edit mode compares only the due date, topic and content with the loaded message, so a
        // changed amount alone asks for no confirmation; with no message loaded it returns false.
        if (isEdit) {
            val message = messageLiveData.value ?: return false
            val hasChangesDate = message.dueDate != dateLiveData.value
            val hasChangesTopic = message.topic != messageTopicLiveData.value
            val hasChangesContent = message.content != messageContentLiveData.value
            return hasChangesTopic || hasChangesContent || hasChangesDate
        } else {

            // Create mode counts any filled field, including a typed amount, as a change worth
            // confirming.
            val hasTopic = messageTopicLiveData.value.isNotEmpty()
            val hasContent = messageContentLiveData.value.isNotEmpty()
            val hasDate = dateLiveData.value != null
            val hasPayment = !paymentValueLiveData.value.isNullOrEmpty()
            return hasTopic || hasContent || hasDate || hasPayment
        }

    }

}
