/*
 * Loads the class's checklists through one suspend path, loadCheckLists, and publishes either the
 * list or an error dialog. That path is reached from each non-null inventory in the flow and from
 * onLoad. Taps become one-shot actions: a checklist's id to open it, or a bare signal to create a
 * new one.
 */
package com.renvirix.presentation.screen.pupilschecklists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.PupilsLists
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupilschecklists.GetPupilsCheckListsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * View model of the checklists tab, built as PupilsCheckListsViewModelDefinition says: the
 * checklists of the current class, reloaded whenever the current inventory changes; a tap opens a
 * list, the add button a new one.
 */
class PupilsCheckListsViewModel(
    private val getPupilsCheckListsUseCase: GetPupilsCheckListsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseSchoolClassViewModel() {

    private val checkListsLiveData = MutableLiveData<List<PupilsLists>>()
    private val openCheckListActionLiveData = ActionLiveData<String>()
    private val createCheckListActionLiveData = ActionLiveData<Any>()

    /**
     * These are the same live data objects, exposed under the read-only type.
     */
    val checkLists: LiveData<List<PupilsLists>> = checkListsLiveData
    val openCheckList: LiveData<String> = openCheckListActionLiveData
    val createCheckList: LiveData<Any> = createCheckListActionLiveData

    init {
        // The flow's first emission makes the first load.
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest {
                // The connection state serves as the sync flag, as in the other lists.
                if (it is Result.Success && it.value != null) loadCheckLists(isInternetAvailable())
            }
        }
    }

    override fun onLoad(withSync: Boolean) {
        // The base class's onLoad still runs, and this class's load is added in its own coroutine.
        super.onLoad(withSync)
        viewModelScope.launch { loadCheckLists(withSync) }
    }

    fun onCheckListClicked(checkList: PupilsLists) {
        // Only the id goes out, and the fragment passes it on to the details screen.
        openCheckListActionLiveData.value = checkList.id
    }

    fun onCreateCheckListClicked() {
        // The value carries nothing; only the event counts.
        createCheckListActionLiveData.value = Any()
    }

    private suspend fun loadCheckLists(withSync: Boolean) {
        showProgressLiveData.value = true
        // The progress flag is on only while the use case runs.
        val checkLists = getPupilsCheckListsUseCase(GetPupilsCheckListsUseCase.Params(withSync)).valueOrNull
        showProgressLiveData.value = false
        // With no value, the old list stays and the error dialog shows.
        if (checkLists == null) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        } else {
            checkListsLiveData.value = checkLists
        }
    }
}
