/*
 * Shows a child's class details (teachers, class name, picture and whether there are any teachers)
 * by mapping one MutableLiveData that holds the loaded ChildClassInfo. GetChildClassInfoUseCase
 * fills it first through its callback form at construction, then through a suspend call on load,
 * on refresh and on each successful current-inventory emission. Progress, error and no-connection
 * signals go through LiveData fields from the base class. openClassSettings emits the loaded
 * pupilId as a one-shot action.
 */
package com.renvirix.presentation.screen.childclassinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Teachers
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.childclassinfo.ChildClassInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChildClassInfoViewModel(
    private val getChildClassInfoUseCase: GetChildClassInfoUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseSchoolClassViewModel() {

    /**
     * This is the single source for the four mapped LiveData below, so each value set here updates
     * all of them at once.
     */
    private val childClassInfoLiveData = MutableLiveData<ChildClassInfo>()
    private val openClassSettingsActionLiveData = ActionLiveData<String>()
    private val nameLiveData = MutableLiveData<String>()

    val teacherList: LiveData<List<Teachers>> =
        Transformations.map(childClassInfoLiveData) {
            it.teachersList
        }

    val className: LiveData<String> =
        Transformations.map(childClassInfoLiveData) {
            it.className
        }

    val pictureUrl: LiveData<String> =
        Transformations.map(childClassInfoLiveData) {
            it.pictureUrl
        }

    val isTeacherListEmpty: LiveData<Boolean> =
        Transformations.map(childClassInfoLiveData) {
            // isNullOrEmpty treats a null list the same as an empty one, so the flag is true in
            // both cases.
            it.teachersList.isNullOrEmpty()
        }
    val openClassSettingsAction: LiveData<String> get() = openClassSettingsActionLiveData
    val name: LiveData<String> get() = nameLiveData

    init {
        // The first load passes false, the same flag that getChildClassInfo calls withSync. A
        // failed result is ignored here and leaves the LiveData unset.
        getChildClassInfoUseCase(
            viewModelScope, GetChildClassInfoUseCase.Params(false)
        ) {
            it.getValueOrNull()?.let { childClassInfo -> childClassInfoLiveData.value = childClassInfo }
        }
        // Reloads the class info whenever the current inventory changes
        viewModelScope.launch {
            currentInventoryFlowUseCase(
                CurrentInventoryFlowUseCase.Params()
            ).collectLatest {
                if (it is Result.Success) {
                    it.value?.let { currentInventory ->
                        nameLiveData.value = (currentInventory as CurrentInventory).name
                        getChildClassInfo(isInternetAvailable())
                    }
                }
            }
        }
        // onLoad also runs at init, so the class info is fetched even if the inventory never
        // emits. Together with the two paths above, startup may load several times.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch {
            getChildClassInfo(withSync)
        }
    }

    override fun onRefresh() {
        val hasConnection = isInternetAvailable()
        if (!hasConnection) {
            // The notice is shown, but the load still runs with withSync false so local data can
            // appear.
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(hasConnection)
    }

    fun openClassSettings() {
        // This emits null if no class info has loaded yet.
        openClassSettingsActionLiveData.value = childClassInfoLiveData.value?.pupilId
    }

    private suspend fun getChildClassInfo(withSync: Boolean) {
        showProgressLiveData.value = true
        val result = getChildClassInfoUseCase(GetChildClassInfoUseCase.Params(withSync))
        // Progress is cleared before the result is checked, so it ends on both success and
        // failure.
        showProgressLiveData.value = false
        result.getValueOrNull()?.let { childClassInfo ->
            childClassInfoLiveData.value = childClassInfo
        } ?: run {
            // On failure the previously loaded class info stays in place.
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
