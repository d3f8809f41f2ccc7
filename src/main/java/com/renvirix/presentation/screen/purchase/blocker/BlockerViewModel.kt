package com.renvirix.presentation.screen.purchase.blocker

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The blocker of ExpirationScreen.Blocker. A principal-side blocker with an id (the plan is only
 * expiring) is skipped until tomorrow; one without an id just closes. A class blocker
 * (isPrincipalSchool false: the class has expired) is never skipped: it leaves the class and
 * opens the start screen, which leads to the inventory.
 */
class BlockerViewModel(
    private val expirationId: String,
    private val isPrincipalSchool: Boolean,
    private val setExpirationPopupSkipDateUseCase: SetExpirationPopupSkipDateUseCase,
    private val resetCurrentClassAndPupilUseCase: ResetCurrentClassAndPupilUseCase
) : BaseViewModel() {

    private val openStartScreenActionLiveData = ActionLiveData<Any>()
    val openStartScreenAction: LiveData<Any> = openStartScreenActionLiveData

    fun onSkipClicked() {
        viewModelScope.launch {
            if (!isPrincipalSchool) {
                resetCurrentClassAndPupilUseCase(ResetCurrentClassAndPupilUseCase.Params())
                openStartScreenActionLiveData.value = Any()
                return@launch
            }
            if (expirationId.isNotEmpty()) {
                setExpirationPopupSkipDateUseCase(SetExpirationPopupSkipDateUseCase.Params(expirationId))
            }
            popActionLiveData.value = false
        }
    }
}
