package com.renvirix.presentation.screen.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.renvirix.R
import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.model.Result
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
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

/**
 * Shared by RegistrationActivity and its step fragments; built as RegistrationViewModelDefinition
 * says. isAddCode is true when a signed-in user adds a class or child with a code, false for a new
 * account. A teacher code leads to the organization info, a parent code to the relationship; a new
 * account then takes e-mail, password and name, is created and logged in; an added code connects
 * the signed-in user and closes the screen.
 */
class RegistrationViewModel(
    val isAddCode: Boolean,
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
        ORGANIZATION_INFO,
        RELATIONSHIP,
        EMAIL_PASSWORD,
        ENTER_NAME
    }

    private val stepLiveData = MutableLiveData(Step.ENTER_CODE)
    private val steps = mutableListOf(Step.ENTER_CODE)
    private val isParentCodeLiveData = MutableLiveData<Boolean>()
    private val ssoUrlLiveData = ActionLiveData<String>()
    private val codeErrorLiveData = ActionLiveData<Int>()
    private val organizationInfoLiveData = MutableLiveData<OrganizationInfo>()
    private val pupilLiveData = MutableLiveData<Pupils>()
    private val registeredActionLiveData = ActionLiveData<String>()

    private var code = ""
    private var relationship = ""
    private var approveRights = false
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

    /** The message (a string resource) the code field shows. */
    val codeError: LiveData<Int> get() = codeErrorLiveData
    val organizationInfo: LiveData<OrganizationInfo> get() = organizationInfoLiveData
    /** The pupil of a parent code. */
    val pupil: LiveData<Pupils> get() = pupilLiveData
    /** The new account's e-mail, once it is created and logged in. */
    val registeredAction: LiveData<String> get() = registeredActionLiveData

    fun loginWithSso() {
        ssoUrlLiveData.value = ""
    }

    fun onCodeEntered(code: String) {
        if (code.isBlank()) {
            codeErrorLiveData.value = R.string.empty_field_error
            return
        }
        launchStep {
            val info = validateInvitationCodeUseCase(ValidateInvitationCodeUseCase.Params(code))
            if (info !is Result.Success) {
                if ((info as? Result.Failure.MobileServiceError)?.errorCode == 404) codeErrorLiveData.value = R.string.invitation_code_invalid
                else showServerError()
                return@launchStep
            }
            this.code = code
            organizationInfoLiveData.value = info.value
            // A code the parent-code check doesn't know is a teacher code.
            when (val pupil = getPupilByParentCodeUseCase(GetPupilByParentCodeUseCase.Params(code))) {
                is Result.Success -> {
                    pupilLiveData.value = pupil.value
                    isParentCodeLiveData.value = true
                    goTo(Step.RELATIONSHIP)
                }
                is Result.Failure -> if ((pupil as? Result.Failure.MobileServiceError)?.errorCode == 404) {
                    isParentCodeLiveData.value = false
                    goTo(Step.ORGANIZATION_INFO)
                } else {
                    showServerError()
                }
            }
        }
    }

    fun onOrganizationInfoConfirmed() {
        if (isAddCode) launchStep { finishWith(connectTeacherUseCase(ConnectTeacherUseCase.Params(code))) }
        else goTo(Step.EMAIL_PASSWORD)
    }

    /**
     * relationship is the parent type sent to the backend; approveRights whether the user is a
     * legal guardian.
     */
    fun onRelationshipSelected(relationship: String, approveRights: Boolean) {
        this.relationship = relationship
        this.approveRights = approveRights
        if (isAddCode) launchStep { finishWith(connectParentUseCase(ConnectParentUseCase.Params(code, relationship, approveRights))) }
        else goTo(Step.EMAIL_PASSWORD)
    }

    fun onEmailPasswordEntered(email: String, password: String) = launchStep {
        when (val used = isEmailAlreadyUsedUseCase(IsEmailAlreadyUsedUseCase.Params(email))) {
            is Result.Success -> if (used.value) {
                showErrorActionLiveData.value = DialogInfo(R.string.registration_email_already_used)
            } else {
                this.email = email
                this.password = password
                goTo(Step.ENTER_NAME)
            }
            is Result.Failure -> showServerError()
        }
    }

    /**
     * Creates the account with everything the steps gathered, then logs in with it.
     */
    fun onNameEntered(firstName: String, lastName: String, phoneNumber: String, title: String) = launchStep {
        val registered = if (isParentCodeLiveData.value == true) {
            registerParentUseCase(RegisterParentUseCase.Params(code, relationship, approveRights, email, password, firstName, lastName, title, phoneNumber))
        } else {
            registerTeacherUseCase(RegisterTeacherUseCase.Params(code, email, password, firstName, lastName, title, phoneNumber))
        }
        if (registered is Result.Success && loginUseCase(LoginUseCase.Params(email, password)) is Result.Success) {
            registeredActionLiveData.value = email
        } else {
            showServerError()
        }
    }

    /**
     * Goes to the step before the current one; leaves the screen from the first.
     */
    fun onBackPressed() {
        if (steps.size == 1) {
            popActionLiveData.value = false
        } else {
            steps.removeAt(steps.lastIndex)
            stepLiveData.value = steps.last()
        }
    }

    private fun goTo(step: Step) {
        steps.add(step)
        stepLiveData.value = step
    }

    private fun finishWith(result: Result<*>) {
        if (result is Result.Success) popActionLiveData.value = true else showServerError()
    }

    private fun showServerError() {
        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    /** Runs a backend step with the progress shown, or says that there is no connection. */
    private fun launchStep(block: suspend () -> Unit) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            block()
            showProgressLiveData.value = false
        }
    }
}
