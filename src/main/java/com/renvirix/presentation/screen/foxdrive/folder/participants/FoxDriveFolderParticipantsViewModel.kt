/*
 * Loads a folder's participant list once on creation through
 * GetFoxDriveFolderParticipantItemsUseCase and exposes it as read-only LiveData. Progress is shown
 * for the length of the call, and a failure becomes an error dialog the user cannot cancel.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.ParticipantItem
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

/**
 * The participants of a FoxDrive folder: its teachers, then its pupils.
 */
class FoxDriveFolderParticipantsViewModel(
    private val folderId: String,
    private val getFoxDriveFolderParticipantItemsUseCase: GetFoxDriveFolderParticipantItemsUseCase
) : BaseViewModel() {

    private val participantsLiveData = MutableLiveData<List<ParticipantItem>>()
    val participants: LiveData<List<ParticipantItem>> = participantsLiveData

    init {
        // The call without arguments takes withSync's default from BaseViewModel's declaration of
        // onLoad.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        getFoxDriveFolderParticipantItemsUseCase(
            viewModelScope,
            GetFoxDriveFolderParticipantItemsUseCase.Params(folderId)
        ) {
            // Progress is hidden before either branch runs, so a failure does not leave the
            // spinner up.
            showProgressLiveData.value = false
            // A MobileServiceError with code 404 gets the not-found text; every other failure,
            // whether another code or another error kind, gets the generic server error.
            when (it) {
                is Result.Success -> participantsLiveData.value = it.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(
                    if ((it as? Result.Failure.MobileServiceError)?.errorCode == 404) R.string.fox_drive_not_found else R.string.server_error_message,
                    isCancelable = false
                )
            }
        }
    }
}
