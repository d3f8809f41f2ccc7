package com.renvirix.presentation.screen.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.registration.ConnectParentUseCase
import com.renvirix.domain.registration.ConnectTeacherUseCase
import com.renvirix.domain.registration.GetPackageForInvitationCodeErrorUseCase
import com.renvirix.domain.registration.GetPupilByParentCodeUseCase
import com.renvirix.domain.registration.IsEmailAlreadyUsedUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ValidateInvitationCodeUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Shared by RegistrationActivity and its step fragments; built as RegistrationViewModelDefinition
 * says. isAddCode is true when a signed-in user adds a class or child with a code, false for a new
 * account. Of the step fragments only EmailPasswordFragment is in the sources yet, so only its
 * calls are served here.
 */
class RegistrationViewModel(
    private val isAddCode: Boolean,
    private val validateInvitationCodeUseCase: ValidateInvitationCodeUseCase,
    private val getPupilByParentCodeUseCase: GetPupilByParentCodeUseCase,
    private val connectParentUseCase: ConnectParentUseCase,
    private val connectTeacherUseCase: ConnectTeacherUseCase,
    private val isEmailAlreadyUsedUseCase: IsEmailAlreadyUsedUseCase,
    private val registerParentUseCase: RegisterParentUseCase,
    private val registerTeacherUseCase: RegisterTeacherUseCase,
    private val loginUseCase: LoginUseCase,
    private val getPackageForInvitationCodeErrorUseCase: GetPackageForInvitationCodeErrorUseCase,
    private val gson: Gson
) : BaseViewModel() {

    enum class Step {
        ENTER_CODE,
        EMAIL_PASSWORD,
        ENTER_NAME
    }

    private val stepLiveData = MutableLiveData(Step.ENTER_CODE)
    private val isParentCodeLiveData = MutableLiveData<Boolean>()
    private val ssoUrlLiveData = ActionLiveData<String>()

    private var email = ""
    private var password = ""

    fun getStep(): LiveData<Step> = stepLiveData

    /**
     * Whether the entered code is a parent code; no value until a code is known.
     */
    fun isParentCode(): LiveData<Boolean> = isParentCodeLiveData

    /**
     * The parameters LoginWithSsoActivity appends to the SSO page address.
     */
    fun getSsoUrl(): LiveData<String> = ssoUrlLiveData

    fun loginWithSso() {
        ssoUrlLiveData.value = ""
    }

    fun onEmailPasswordEntered(email: String, password: String) {
        this.email = email
        this.password = password
        stepLiveData.value = Step.ENTER_NAME
    }

    /**
     * Goes to the step before the current one; leaves the screen from the first.
     */
    fun onBackPressed() {
        val previous = Step.values().getOrNull(stepLiveData.value!!.ordinal - 1)
        if (previous == null) {
            popActionLiveData.value = false
        } else {
            stepLiveData.value = previous
        }
    }
}
