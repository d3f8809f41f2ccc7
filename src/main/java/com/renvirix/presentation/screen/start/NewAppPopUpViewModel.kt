/*
 * Handles the pop-up's only button by saving two flags through use cases and emitting a one-shot
 * action that opens the login screen.
 */
package com.renvirix.presentation.screen.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.main.SetNeedShowTutorialUseCase
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class NewAppPopUpViewModel(
    private val setNewAppPopUpShownUseCase: SetNewAppPopUpShownUseCase,
    private val setNeedShowTutorialUseCase: SetNeedShowTutorialUseCase
) : BaseViewModel() {

    private val openLoginScreenActionLiveData = ActionLiveData<Any>()

    val openLoginScreen: LiveData<Any> = openLoginScreenActionLiveData

    fun onButtonClicked() {
        viewModelScope.launch {
            setNewAppPopUpShownUseCase(SetNewAppPopUpShownUseCase.Params())
            setNeedShowTutorialUseCase(SetNeedShowTutorialUseCase.Params())
        }
        // Emitted right away, without waiting for the two use cases, which run one after the other
        // inside the coroutine.
        openLoginScreenActionLiveData.value = Any()
    }
}
