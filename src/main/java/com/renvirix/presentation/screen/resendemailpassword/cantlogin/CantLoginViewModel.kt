package com.renvirix.presentation.screen.resendemailpassword.cantlogin

import androidx.lifecycle.LiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.screen.resendemailpassword.ProblemWithLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword

/**
 * The can't-login choice: resend the confirmation e-mail or the password for the e-mail typed on
 * the login screen (null when none).
 */
class CantLoginViewModel(private val email: String?) : ProblemWithLoginViewModel() {

    private val showResendActionScreenActionLiveData =
        ActionLiveData<Pair<String?, ResourcesForResendEmailPassword>>()

    val showResendActionScreen: LiveData<Pair<String?, ResourcesForResendEmailPassword>>
        get() = showResendActionScreenActionLiveData

    fun onProblemTypeClicked(type: ResourcesForResendEmailPassword) {
        showResendActionScreenActionLiveData.value = email to type
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
