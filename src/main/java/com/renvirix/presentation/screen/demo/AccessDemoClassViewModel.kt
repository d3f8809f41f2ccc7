/*
 * Holds the step of the demo flow and the data the step fragments read. The flow starts at
 * GET_INVITATION_CODE and moves to ENTER_EMAIL on request, then to DEMO_SENT once creation
 * succeeds. Back from ENTER_EMAIL returns to the first step; from any other step it posts the pop
 * action. Server calls run through launchStep, which checks the connection and wraps the call in
 * the progress flag.
 */
package com.renvirix.presentation.screen.demo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.utils.Validator
import kotlinx.coroutines.launch

/**
 * View model of the demo-class access screen, built as AccessDemoClassViewModelDefinition says:
 * how to get an invitation code, then the e-mail the demo access goes to (once the terms are
 * agreed to), then the sent access, which can be sent again.
 */
class AccessDemoClassViewModel(
    private val createDemoClassUseCase: CreateDemoClassUseCase,
    private val resendDemoClassEmailUseCase: ResendDemoClassEmailUseCase
) : BaseViewModel() {

    enum class Step {
        GET_INVITATION_CODE,
        ENTER_EMAIL,
        DEMO_SENT
    }

    private val stepLiveData = MutableLiveData(Step.GET_INVITATION_CODE)
    /**
     * Starts false; only the agreement checkbox changes it.
     */
    private val isContinueEnabledLiveData = MutableLiveData(false)
    private val emailErrorLiveData = ActionLiveData<Int>()
    private val resentActionLiveData = ActionLiveData<Any>()
    private val emailLiveData = MutableLiveData<String>()
    /**
     * Set from a successful create result and sent by onResendClicked.
     */
    private var demoClassId = ""

    val step: LiveData<Step> get() = stepLiveData
    val isContinueEnabled: LiveData<Boolean> get() = isContinueEnabledLiveData
    /** The message (a string resource) the e-mail field shows. */
    val emailError: LiveData<Int> get() = emailErrorLiveData
    /** The address the demo access was sent to. */
    val email: LiveData<String> get() = emailLiveData
    val resentAction: LiveData<Any> get() = resentActionLiveData

    fun onCreateDemoClassClicked() {
        stepLiveData.value = Step.ENTER_EMAIL
    }

    /** Back to the invitation code the user now has. */
    fun onEnterCodeClicked() {
        // The same pop action that back posts from the first and last steps.
        popActionLiveData.value = false
    }

    fun onAgreementCheckChanged(isChecked: Boolean) {
        isContinueEnabledLiveData.value = isChecked
    }

    fun onSendDemoAccessClicked(email: String) {
        // Invalid input stops here: no network call, no progress, and the step stays ENTER_EMAIL.
        if (!Validator.validateEmail(email)) {
            emailErrorLiveData.value = R.string.email_is_not_valid
            return
        }
        launchStep {
            when (val result = createDemoClassUseCase(CreateDemoClassUseCase.Params(email))) {
                is Result.Success -> {
                    // On success the result value is the new demo class id, kept for resending.
                    demoClassId = result.value
                    // The typed address, kept for the sent step to show.
                    emailLiveData.value = email
                    stepLiveData.value = Step.DEMO_SENT
                }
                is Result.Failure -> showServerError()
            }
        }
    }

    fun onResendClicked() = launchStep {
        // Any result other than Success counts as a failure and shows the server error.
        if (resendDemoClassEmailUseCase(ResendDemoClassEmailUseCase.Params(demoClassId)) is Result.Success) {
            resentActionLiveData.value = Any()
        } else {
            showServerError()
        }
    }

    fun onBackPressed() {
        // From DEMO_SENT, back does not return to the e-mail step; it pops as the first step does.
        if (stepLiveData.value == Step.ENTER_EMAIL) stepLiveData.value = Step.GET_INVITATION_CODE
        else popActionLiveData.value = false
    }

    private fun showServerError() {
        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    /**
     * When offline, the block never runs and no progress is shown. When online, progress is set
     * before the coroutine starts, and the block runs on viewModelScope, so clearing the view
     * model cancels it.
     */
    private fun launchStep(block: suspend () -> Unit) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            block()
            // Reached once the block completes; both callers handle Failure inside the block, so
            // progress clears after either outcome.
            showProgressLiveData.value = false
        }
    }
}
