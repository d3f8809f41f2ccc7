/*
 * Loads the class's teachers as the fixed recipient list of an absence message and sends the
 * message given at construction to them. Loading runs once at creation, requesting a sync only
 * while online. Each load or send raises the progress flag for the duration of its use case call.
 * The outcome of a send, or a plain back press, is reported through closeFragment.
 */
package com.renvirix.presentation.screen.message.absence

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.screen.message.EditMessageViewModel

/**
 * Recipients step of an absence message: it goes to all teachers of the class, so every teacher
 * is checked and none can be changed.
 */
class AbsenceMessageViewModel(
    id: String?,
    messageInfo: SendMessageInfo?,
    private val getTeachersToClassUseCase: GetTeachersToClassUseCase,
    private val sendMessageUseCase: SendMessageUseCase
) : EditMessageViewModel(id) {

    private val closeFragmentActionLiveData = ActionLiveData<Boolean>()

    /**
     * True after a successful send, false on a plain close.
     */
    val closeFragment: LiveData<Boolean> get() = closeFragmentActionLiveData

    override val participants: LiveData<List<SelectableParticipant>> get() = participantsLiveData
    /**
     * With no teachers loaded, the selection never counts as valid.
     */
    override val isSelectedParticipantsValid: LiveData<Boolean> =
        participantsLiveData.map { it.isNotEmpty() }

    init {
        messageLiveData.value = messageInfo?.message
        // The message is set before loading. It stays null when no message info was passed, and
        // sending then returns without doing anything.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        getTeachersToClassUseCase(viewModelScope, GetTeachersToClassUseCase.Params(withSync)) { result ->
            showProgressLiveData.value = false
            // A failed load keeps the previous list, and progress clears in both cases.
            result.valueOrNull?.let { teachers ->
                participantsLiveData.value = teachers.map { SelectableParticipant(it, true, false) }
            }
        }
    }

    override fun onBackPressed() {
        closeFragmentActionLiveData.value = false
    }

    override fun onSendMessageClicked() {
        // The connectivity check comes first, so an offline tap only shows the no-internet notice
        // and never raises the progress flag.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        val message = messageLiveData.value ?: return
        val participants = participantsLiveData.value ?: return
        showProgressLiveData.value = true
        sendMessageUseCase(viewModelScope, SendMessageUseCase.Params(message, participants)) {
            showProgressLiveData.value = false
            // Success closes the screen with true; a failure keeps it open and shows the server
            // error.
            when (it) {
                is Result.Success -> closeFragmentActionLiveData.value = true
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
