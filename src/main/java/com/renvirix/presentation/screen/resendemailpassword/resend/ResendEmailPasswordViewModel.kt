/*
 * Drives a screen that sends either an email-confirmation request or a password reminder for an
 * address the user types, choosing between them by the screen type given at construction. The
 * email and type are held in LiveData, and isValidEmail is recomputed whenever the email changes.
 * A button click checks connectivity, hides the keyboard, shows progress and runs the matching use
 * case in viewModelScope. On success the type is emitted as a one-shot dialog event; on failure
 * handleError sets an already-validated flag, a 404-specific dialog or a generic server-error
 * dialog.
 */
package com.renvirix.presentation.screen.resendemailpassword.resend

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.resendemailpassword.ProblemWithLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.utils.CommonUtils
import kotlinx.coroutines.launch

class ResendEmailPasswordViewModel(
    type: ResourcesForResendEmailPassword,
    startEmail: String,
    private val confirmEmailUseCase: ConfirmEmailUseCase,
    private val remindThePasswordUseCase: RemindThePasswordUseCase
) : ProblemWithLoginViewModel() {

    private val showSuccessfulCompletionDialogLiveData =
        ActionLiveData<ResourcesForResendEmailPassword>()

    private val emailLiveData = MutableLiveData(startEmail)
    private val typeLiveData = MutableLiveData(type)
    /**
     * Re-runs the platform email pattern on every email change, so the value tracks the text
     * without extra calls.
     */
    val isValidEmail = emailLiveData.map {
        Patterns.EMAIL_ADDRESS.matcher(emailLiveData.value.toString()).matches()
    }
    private val showErrorAlreadyValidatedLiveData = MutableLiveData<Boolean>()

    private val showCustomErrorDialogActionLiveData =
        ActionLiveData<ResourcesForResendEmailPassword>()

    private val backPressedLiveData = ActionLiveData<String>()

    val type: LiveData<ResourcesForResendEmailPassword> get() = typeLiveData

    val showSuccessfulCompletionDialog: LiveData<ResourcesForResendEmailPassword>
        get() = showSuccessfulCompletionDialogLiveData

    val email: LiveData<String> get() = emailLiveData

    val showErrorAlreadyValidated: LiveData<Boolean> get() = showErrorAlreadyValidatedLiveData

    val showCustomErrorDialogAction: LiveData<ResourcesForResendEmailPassword>
        get() = showCustomErrorDialogActionLiveData

    val backPressed: LiveData<String> get() = backPressedLiveData

    fun onClickButtonResendEmailPassword() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        } else {
            hideKeyboardActionLiveData.value = true
            showProgressLiveData.value = true
            viewModelScope.launch {
                val result =
                    if (typeLiveData.value == ResourcesForResendEmailPassword.EMAIL) {
                        confirmEmailUseCase.invoke(
                            ConfirmEmailUseCase.Params(
                                emailLiveData.value ?: ""
                            )
                        )
                    } else {
                        remindThePasswordUseCase.invoke(
                            RemindThePasswordUseCase.Params(
                                emailLiveData.value ?: "",
                                CommonUtils.getLocale().language
                            )
                        )
                    }
                // Results that are neither Success nor Failure emit no event and only hide the
                // progress below.
                if (result is Result.Success) {
                    showSuccessfulCompletionDialogLiveData.value = typeLiveData.value
                } else if (result is Result.Failure) {
                    handleError(result)
                }
                // Runs after either branch, so progress is hidden whether the request succeeded or
                // failed.
                showProgressLiveData.value = false
            }
        }
    }

    fun setEmile(email: String) {
        emailLiveData.value = email
        // Editing the address clears a previous already-validated error, so it does not linger
        // over new input.
        skipErrorAlreadyValidatedState()
    }

    private fun handleError(error: Result.Failure<*>) {
        when (error) {
            is Result.Failure.MobileServiceError -> {
                // Detected by matching the server message text against a string resource, not by
                // an error code.
                if (error.errorMsg.contains(context.getString(R.string.error_already_validated))) {
                    showErrorAlreadyValidatedLiveData.value = true
                } else {
                    // A 404 emits the screen type, so the observer can show a type-specific error
                    // dialog.
                    if (error.errorCode == 404) {
                        showCustomErrorDialogActionLiveData.value = typeLiveData.value
                    } else {
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.server_error_message)
                    }
                }
            }
            else -> {
                // Any failure type other than MobileServiceError gets the generic server-error
                // dialog.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    private fun skipErrorAlreadyValidatedState() {
        showErrorAlreadyValidatedLiveData.value = false
    }
}
