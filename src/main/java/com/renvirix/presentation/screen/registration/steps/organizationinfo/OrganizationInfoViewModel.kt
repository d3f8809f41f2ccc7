package com.renvirix.presentation.screen.registration.steps.organizationinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the organization info registration step, built as
 * OrganizationInfoViewModelDefinition says (no arguments): the user goes on once the school is
 * confirmed as theirs.
 */
class OrganizationInfoViewModel : BaseViewModel() {

    private val isContinueEnabledLiveData = MutableLiveData(false)
    val isContinueEnabled: LiveData<Boolean> get() = isContinueEnabledLiveData

    fun onAcceptInfoChanged(isAccepted: Boolean) {
        isContinueEnabledLiveData.value = isAccepted
    }
}
