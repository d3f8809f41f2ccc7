/*
 * Holds the state of a payment request's detail screen and runs its actions. setMessage must be
 * called first: onLoad and each action return at once while no message is set. onLoad fetches the
 * related pupils and turns each into a PaymentRelatedPupils row. Every row carries the closed
 * state at that moment, whether the current user created the message, and the message's privacy.
 * Changing a pupil's payment or closing and reopening the request calls its use case and then
 * reloads. Failures go to a shared error dialog whose text depends on connectivity.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Messages
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.PaymentRelatedPupils
import com.renvirix.settings.SettingsFacade
import org.koin.core.component.inject

/**
 * View model of a payment's details: its pupils with their payment state (a parent's own pupil
 * only), which the class's teachers change, close or reopen, and remind those who have not paid.
 */
class MessagePaymentDetailsViewModel(
    private val getMessageRelatedPupilsUseCase: GetMessageRelatedPupilsUseCase,
    private val changePaymentStatusUseCase: ChangePaymentStatusUseCase,
    private val closeOrReopenPaymentUseCase: CloseOrReopenPaymentUseCase,
    private val sendMessageReminderUseCase: SendMessageReminderUseCase
) : BaseViewModel() {

    private val settingsFacade: SettingsFacade by inject()
    /**
     * This is the same object the caller passed to setMessage. onCloseOrReopen writes
     * isPaymentClosed into it, so the caller's copy follows the new state.
     */
    private var message: Messages? = null

    /**
     * Read from settings on each access, not cached, so it follows the current account.
     */
    val isParent: Boolean get() = settingsFacade.isParent

    private val pupilsLiveData = MutableLiveData<List<PaymentRelatedPupils>>()
    val pupils: LiveData<List<PaymentRelatedPupils>> get() = pupilsLiveData

    private val paymentClosedLiveData = MutableLiveData<Boolean>()
    val paymentClosed: LiveData<Boolean> get() = paymentClosedLiveData

    private val reminderSentActionLiveData = ActionLiveData<Any?>()
    val reminderSentAction: LiveData<Any?> get() = reminderSentActionLiveData

    fun setMessage(message: Messages) {
        this.message = message
        // The closed state is seeded from the message. After that only a successful
        // onCloseOrReopen changes it.
        paymentClosedLiveData.value = message.isPaymentClosed
    }

    override fun onLoad(withSync: Boolean) {
        val message = message ?: return
        // A parent's request carries the current pupil's id. A request from anyone else carries an
        // empty id.
        val pupilId = if (isParent) settingsFacade.currentPupilId.orEmpty() else ""
        showProgressLiveData.value = true
        getMessageRelatedPupilsUseCase(viewModelScope, GetMessageRelatedPupilsUseCase.Params(message.id, pupilId, withSync)) { result ->
            showProgressLiveData.value = false
            // Worked out again on every result by comparing the message's creator with the current
            // user's id.
            val isCreator = message.createdBy == settingsFacade.user?.id
            when (result) {
                is Result.Success -> pupilsLiveData.value = result.value.map {
                    // The closed flag is read when the result arrives. After a close, the reload
                    // in onCloseOrReopen rebuilds every row with the new value.
                    PaymentRelatedPupils(it.pupilId, it.pupilName, it.isHasPayment, it.paymentDate, it.paymentType,
                        paymentClosedLiveData.value == true, isCreator, message.isPrivate)
                }
                is Result.Failure -> onFailure()
            }
        }
    }

    /** A teacher's tap on a pupil turns their payment around. */
    fun onPupilClicked(item: PaymentRelatedPupils) {
        val message = message ?: return
        // The new state is the opposite of the row's current one: a pupil shown as paid is sent as
        // unpaid.
        changePaymentStatusUseCase(viewModelScope, ChangePaymentStatusUseCase.Params(message.id, item.pupilId, !item.hasPayment)) {
            if (it is Result.Failure) onFailure()
            // The reload runs after both success and failure, with sync, so the list shows the
            // server's state either way.
            onLoad(true)
        }
    }

    fun onCloseOrReopen(close: Boolean) {
        val message = message ?: return
        closeOrReopenPaymentUseCase(viewModelScope, CloseOrReopenPaymentUseCase.Params(message.id, close)) {
            // On failure neither the message nor the LiveData changes, and no reload runs.
            if (it is Result.Failure) return@closeOrReopenPaymentUseCase onFailure()
            message.isPaymentClosed = close
            paymentClosedLiveData.value = close
            // The reload is without sync. It rebuilds the rows so each one carries the new closed
            // flag.
            onLoad(false)
        }
    }

    fun onRemind() {
        val message = message ?: return
        sendMessageReminderUseCase(viewModelScope, SendMessageReminderUseCase.Params(message.id)) {
            // A fresh Any() is emitted only as a one-shot signal; its value is never read.
            if (it is Result.Failure) onFailure() else reminderSentActionLiveData.value = Any()
        }
    }

    private fun onFailure() {
        // Connectivity is checked when the failure happens. Offline gives the connection dialog,
        // online the server error.
        showErrorActionLiveData.value = DialogInfo(if (isInternetAvailable()) R.string.server_error_message else R.string.internet_connection_dialog)
    }
}
