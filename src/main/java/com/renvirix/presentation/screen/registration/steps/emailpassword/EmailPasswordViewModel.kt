/*
 * Holds the input state for the email-and-password registration step and validates it. The text
 * and focus handlers write raw input into private MutableLiveData fields, which are exposed
 * read-only. passwordValidation and isPasswordConfirmed are derived from those fields. Email
 * validity is published only after the field loses focus with non-empty text, or when continuing
 * fails. onContinueClicked checks the email, then the password, then the confirmation, stops at
 * the first failure, and invokes the callback only when all three pass.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.utils.Validator

class EmailPasswordViewModel : BaseViewModel() {

    private val emailLiveData = MutableLiveData<String>()
    private val passwordLiveData = MutableLiveData<String>()
    private val passwordConfirmationLiveData = MutableLiveData<String>()
    private val isEmailValidLiveData = MutableLiveData<Boolean>()

    val email: LiveData<String>
        get() = emailLiveData
    val password: LiveData<String>
        get() = passwordLiveData
    val passwordConfirmation: LiveData<String>
        get() = passwordConfirmationLiveData
    val isEmailValid: LiveData<Boolean>
        get() = isEmailValidLiveData

    /**
     * Recomputed on every password emission, including the re-emission done by onContinueClicked
     * on failure.
     */
    val passwordValidation: LiveData<PasswordValidation> = password.map { password ->
        getPasswordValidation(password)
    }

    // data[0] is the password, data[1] its confirmation
    val isPasswordConfirmed: LiveData<Boolean> = CombinedLiveData(password, passwordConfirmation) { data ->
        isConfirmPasswordValid(data[0] as String, data[1] as String)
    }

    enum class PasswordValidation {
        TOO_SHORT,
        EMPTY,
        VALID
    }

    fun onEmailTextChanged(text: String, hasFocus: Boolean) {
        emailLiveData.value = text

        // Validity is not published while the field is focused or empty, so typing does not flag
        // errors.
        if (!hasFocus && text.isNotEmpty()) {
            isEmailValidLiveData.value = isEmailValid(text)
        }
    }

    fun onEmailFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            return
        }

        // The value is null until the first text change, so orEmpty turns it into "" and the empty
        // check below skips validation.
        val email = emailLiveData.value.orEmpty()

        if (email.isEmpty()) {
            return
        }

        isEmailValidLiveData.value = isEmailValid(email)
    }

    fun onPasswordTextChanged(text: String) {
        passwordLiveData.value = text
    }

    fun onPasswordConfirmationTextChanged(text: String) {
        passwordConfirmationLiveData.value = text
    }

    fun onContinueClicked(callback: (email: String, password: String) -> Unit) {
        val email = emailLiveData.value.orEmpty()

        if (!isEmailValid(email)) {
            // Forces the error state even when focus changes never published a result.
            isEmailValidLiveData.value = false

            return
        }

        val password = passwordLiveData.value

        if (password == null || getPasswordValidation(password) != PasswordValidation.VALID) {
            // Re-emits the current password, or "" in place of null, so passwordValidation
            // recomputes and observers can show the error; null becomes "", which maps to EMPTY.
            passwordLiveData.value = password.orEmpty()

            return
        }

        val passwordConfirmation = passwordConfirmationLiveData.value

        if (passwordConfirmation == null || !isConfirmPasswordValid(password, passwordConfirmation)) {
            // Re-emits the confirmation, or "" in place of null, so observers of
            // passwordConfirmation are notified of the failed attempt.
            passwordConfirmationLiveData.value = passwordConfirmation.orEmpty()

            return
        }

        callback(email, password)
    }

    private fun isEmailValid(email: String) = Validator.validateEmail(email)

    /**
     * The length is measured after trimming: "abc  " gives 3, so TOO_SHORT; "   " gives 0, which
     * is outside 1..5 and blank, so EMPTY; "  abcdef" gives 6, so VALID while the untrimmed text
     * is kept.
     */
    fun getPasswordValidation(password: String) = if (password.trim().length in 1..5) {
        PasswordValidation.TOO_SHORT
    } else {
        if (password.isBlank()) {
            PasswordValidation.EMPTY
        } else {
            PasswordValidation.VALID
        }
    }

    /**
     * An empty password is never confirmed, even when the confirmation is also empty.
     */
    fun isConfirmPasswordValid(password: String, passwordConfirmation: String) =
        password.isNotEmpty() && password == passwordConfirmation
}
