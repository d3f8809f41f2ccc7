package com.renvirix.presentation.screen.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.renvirix.data.entities.Messages
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant

/**
 * Base of the message editors that end on the choose-recipients screen: the message being edited
 * (id is null when a new one is created), its recipients and its answers, public and signature
 * settings.
 */
abstract class EditMessageViewModel(open val id: String?) : BaseSchoolClassViewModel() {

    protected val participantsLiveData = MutableLiveData<List<SelectableParticipant>>()
    protected val messageLiveData = MutableLiveData<Messages>()
    protected val isAnswersEnabledLiveData = MutableLiveData<Boolean>()
    protected val isMessagePublicLiveData = MutableLiveData<Boolean>()
    // A new message asks for no signature until the sender ticks it.
    protected val isSignatureRequiredLiveData = MutableLiveData(false)
    protected val showConfirmDiscardChangesDialogActionLiveData = ActionLiveData<DialogInfo>()
    private val editNoteLiveData = MutableLiveData<String>()

    val isEdit: Boolean = id != null
    val isEditMode: LiveData<Boolean> = MutableLiveData(isEdit)
    val isAnswersEnabled: LiveData<Boolean> get() = isAnswersEnabledLiveData
    val isMessagePublic: LiveData<Boolean> get() = isMessagePublicLiveData
    val isSignatureRequired: LiveData<Boolean> get() = isSignatureRequiredLiveData
    val showConfirmDiscardChangesDialogAction: LiveData<DialogInfo>
        get() = showConfirmDiscardChangesDialogActionLiveData

    /**
     * The note sent with an update of an existing message.
     */
    val editNote: LiveData<String> get() = editNoteLiveData

    /**
     * The placeholder shows once the loaded list turns out empty.
     */
    val showPlaceholder: LiveData<Boolean> = participantsLiveData.map { it.isEmpty() }

    /**
     * The recipients as shown (sorted by each editor), and whether the selection can be sent.
     */
    abstract val participants: LiveData<List<SelectableParticipant>>
    abstract val isSelectedParticipantsValid: LiveData<Boolean>

    abstract fun onSendMessageClicked()

    abstract fun onBackPressed()

    /**
     * The user confirmed the discard dialog: the editor closes without saving.
     */
    fun onDiscardChangesClicked() {
        popActionLiveData.value = false
    }

    fun onEditNoteChanged(note: String) {
        editNoteLiveData.value = note
    }

    fun onAnswersCheckChanged(isChecked: Boolean) {
        isAnswersEnabledLiveData.value = isChecked
    }

    fun onPublicCheckChanged(isChecked: Boolean) {
        isMessagePublicLiveData.value = isChecked
    }

    fun onSignatureCheckChanged(isChecked: Boolean) {
        isSignatureRequiredLiveData.value = isChecked
    }

    /**
     * Checks every enabled participant, or unchecks them all when all are already checked.
     */
    fun onSelectAllClicked() {
        val list = participantsLiveData.value ?: return
        val check = list.any { it.isEnabled && !it.checked }
        participantsLiveData.value = list.map { if (it.isEnabled) it.copy(checked = check) else it }
    }

    /**
     * The list passes the participant with its new checked state.
     */
    fun onParticipantSelectionChanged(participant: SelectableParticipant) {
        participantsLiveData.value = participantsLiveData.value?.map {
            if (it.person == participant.person) it.copy(checked = participant.checked) else it
        }
    }
}
