/*
 * Keeps a title fed by the current-inventory flow and a one-shot action that fires when the class
 * feature check returns Disabled; the activity observes both.
 */
package com.renvirix.presentation.screen.pupilsabsences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * View model of the teacher's class screen: the title is the current class's name; the absences
 * tab is a paid feature of the class, checked each time that tab is chosen.
 */
class PupilsAndAbsencesViewModel(
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel() {

    /**
     * Holds the last inventory name, and keeps its old value when the flow emits a failure or a
     * null inventory.
     */
    private val titleLiveData = MutableLiveData<String>()
    private val featureDisabledActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()

    val title: LiveData<String> get() = titleLiveData
    val featureDisabledAction: LiveData<FeatureForClassData.Disabled> get() = featureDisabledActionLiveData

    init {
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, so the title follows every later
            // change of the current inventory and not only the first one.
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collectLatest {
                if (it is Result.Success) {
                    it.value?.let { currentInventory -> titleLiveData.value = currentInventory.name }
                }
            }
        }
    }

    /**
     * A failed check lets the tab open.
     */
    fun onAbsencesTabSelected() {
        // The use case runs in viewModelScope and hands its result to the lambda; only a value of
        // type Disabled posts the action, and any other value leaves the screen as it is.
        checkIsFeatureEnabledForClassUseCase(
            viewModelScope,
            CheckIsFeatureEnabledForClassUseCase.Params()
        ) {
            (it.valueOrNull as? FeatureForClassData.Disabled)?.let { disabled ->
                featureDisabledActionLiveData.value = disabled
            }
        }
    }
}
