/*
 * Loads today's absence messages through one suspend path, loadAbsences, which three triggers
 * share: each non-null inventory from the flow, onLoad and pull to refresh. Each load turns the
 * progress flag on and off around the use case, then publishes either the list or an error dialog.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Messages
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Today's absence messages of the current class, reloaded whenever the current inventory changes.
 */
class AbsencesListViewModel(
    private val getTodayAbsenceMessagesUseCase: GetTodayAbsenceMessagesUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel() {

    private val absencesLiveData = MutableLiveData<List<Messages>>()

    val absences: LiveData<List<Messages>> get() = absencesLiveData

    init {
        // The flow's first emission makes the first load.
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest {
                if (it is Result.Success && it.value != null) {
                    // The sync flag is the current connection state, so with no network the load
                    // runs without sync.
                    loadAbsences(isInternetAvailable())
                }
            }
        }
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch { loadAbsences(withSync) }
    }

    fun onRefresh() {
        val hasConnection = isInternetAvailable()
        // Without a connection the user gets the notice, and the load below still runs, with sync
        // off.
        if (!hasConnection) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(hasConnection)
    }

    private suspend fun loadAbsences(withSync: Boolean) {
        showProgressLiveData.value = true
        val absences = getTodayAbsenceMessagesUseCase(GetTodayAbsenceMessagesUseCase.Params(withSync)).valueOrNull
        showProgressLiveData.value = false
        // A result with no value leaves the previous list on screen and only raises the server
        // error dialog.
        if (absences == null) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        } else {
            absencesLiveData.value = absences
        }
    }
}
