/*
 * Loads the pupils of the current class together with the teacher's sort choice, and publishes
 * them sorted. One suspend path, loadPupils, is shared by the inventory flow, onLoad and pull to
 * refresh. A tap on a pupil goes back out as a one-shot action for the fragment to open the
 * profile.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Pupils
import com.renvirix.data.enums.PupilSortOrderType
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The pupils of the current class, sorted as the teacher chose for the class (first or last name
 * first), reloaded whenever the current inventory changes.
 */
class PupilsListViewModel(
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel() {

    private val pupilsLiveData = MutableLiveData<List<Pupils>>()
    private val openPupilProfileActionLiveData = ActionLiveData<Pupils>()

    val pupils: LiveData<List<Pupils>> get() = pupilsLiveData
    val openPupilProfileAction: LiveData<Pupils> get() = openPupilProfileActionLiveData

    init {
        // The flow's first emission makes the first load.
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest {
                if (it is Result.Success && it.value != null) {
                    // The connection state doubles as the sync flag here, as it does in pull to
                    // refresh.
                    loadPupils(isInternetAvailable())
                }
            }
        }
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch { loadPupils(withSync) }
    }

    fun onRefresh() {
        val hasConnection = isInternetAvailable()
        // Without a connection the notice shows, and the load still runs, with sync off.
        if (!hasConnection) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(hasConnection)
    }

    fun onPupilClicked(pupil: Pupils) {
        openPupilProfileActionLiveData.value = pupil
    }

    private suspend fun loadPupils(withSync: Boolean) {
        showProgressLiveData.value = true
        // Pupils are fetched first and the sort order second, and both finish before the progress
        // flag turns off.
        val pupils = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params(withSync)).valueOrNull
        // Without the teacher's record of the class the pupils are sorted by first name.
        val sortOrder = getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params())
            .valueOrNull?.pupilSortOrder
        showProgressLiveData.value = false
        // If the pupils have no value, the error dialog shows and the old list stays; a missing
        // sort order alone does not stop the load.
        if (pupils == null) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            return
        }
        // Only BY_LAST_NAME sorts by last name, and every other type the mapping returns takes the
        // first-name order.
        val byLastName = PupilSortOrderType.getSortOrderTypeByTitleInDB(context, sortOrder) ==
            PupilSortOrderType.BY_LAST_NAME
        pupilsLiveData.value = pupils.sortedWith(
            if (byLastName) {
                // Keys are lowercased and null names count as empty, so letter case does not split
                // the order and a missing name sorts first. For example, (Bauer, Max), (bauer,
                // Anna) and (Adler, Zoe) give the keys adler/zoe, bauer/anna and bauer/max, in
                // that order.
                compareBy({ it.lastName.orEmpty().lowercase() }, { it.firstName.orEmpty().lowercase() })
            } else {
                // Same rule with the keys swapped: first name, then last name as the tie-breaker.
                compareBy({ it.firstName.orEmpty().lowercase() }, { it.lastName.orEmpty().lowercase() })
            }
        )
    }
}
