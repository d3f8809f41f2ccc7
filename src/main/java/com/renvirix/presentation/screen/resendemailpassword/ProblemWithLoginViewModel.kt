package com.renvirix.presentation.screen.resendemailpassword

import androidx.lifecycle.LiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Shared by the can't-login screens: the help center and support e-mail links.
 */
abstract class ProblemWithLoginViewModel : BaseViewModel() {

    private val showHelpCenterActivityActionLiveData = ActionLiveData<Int>()
    private val sendEmailToSupportActionLiveData = ActionLiveData<Any>()

    /**
     * The string resource of the help center link to open.
     */
    val showHelpCenterActivity: LiveData<Int> get() = showHelpCenterActivityActionLiveData
    val sendEmailToSupport: LiveData<Any> get() = sendEmailToSupportActionLiveData

    fun onClickHelpCenterLink(stringId: Int) {
        showHelpCenterActivityActionLiveData.value = stringId
    }

    fun onClickSupportCenterLink() {
        sendEmailToSupportActionLiveData.value = Any()
    }
}
