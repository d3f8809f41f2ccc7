/*
 * Runs an SSO login in two steps that share the session id held in idLiveData. chooseService
 * creates a fresh UUID, stores it and publishes a backend URL built from it for the view to open.
 * loginSsoCompleted later sends that same id to the use case and turns the result into a success
 * signal or an error dialog. Each step first checks connectivity and stops with a no-internet
 * event if offline. If loginSsoCompleted runs before chooseService has set an id, the use case
 * receives an empty string.
 */
package com.renvirix.presentation.screen.loginsso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.BuildConfig
import com.renvirix.R
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import java.util.UUID
import kotlinx.coroutines.launch

class LoginWithSsoViewModel(
    private val urlParams: String,
    private val loginWithSsoUseCase: LoginWithSsoUseCase
) : BaseViewModel() {

    private val ssoUrlLiveData = ActionLiveData<String>()
    private val idLiveData = MutableLiveData<String>()
    /**
     * The value carries no data; observers only react to the event firing.
     */
    private val loginWithSsoActionLiveData = ActionLiveData<Any?>()

    init {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = true
        }
        onLoad(isInternetAvailable())
    }

    val ssoUrl: LiveData<String>
        get() = ssoUrlLiveData
    val loginWithSsoAction: LiveData<Any?>
        get() = loginWithSsoActionLiveData

    fun loginSsoCompleted() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Progress is turned on before the coroutine starts and turned off after the use case
        // returns, before either branch runs, so the spinner clears on success and on failure.
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = loginWithSsoUseCase.invoke(LoginWithSsoUseCase.Params(idLiveData.value ?: ""))
            showProgressLiveData.value = false
            when (result) {
                is Result.Success<String> -> {
                    loginWithSsoActionLiveData.value = Any()
                }
                is Result.Failure -> {
                    when (result) {
                        is Result.Failure.MobileServiceError -> {
                            // A 403 from the mobile service gets the SSO-specific message; any
                            // other code, and any other failure type, gets the generic server
                            // error.
                            if (result.errorCode == 403) {
                                showErrorActionLiveData.value = DialogInfo(R.string.login_sso_error)
                            } else {
                                showErrorActionLiveData.value =
                                    DialogInfo(R.string.server_error_message)
                            }
                        }
                        else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
        }
    }

    fun chooseService() {
        if (isInternetAvailable().not()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // Random id identifying this SSO session; reused when the login completes
        val randomUUID = UUID.randomUUID()
        val stringUUID = randomUUID.toString()
        idLiveData.value = stringUUID
        // Both branches format the same resource with the id and a fixed second argument; a
        // non-empty urlParams is appended verbatim, so "?a=1" yields the base URL followed by
        // "?a=1".
        ssoUrlLiveData.value = if (urlParams.isEmpty()) {
            BuildConfig.BACKEND_URL + String.format(
                context.getString(R.string.api_url_with_sso),
                stringUUID,
                "DemoAcademy"
            )
        } else {
            BuildConfig.BACKEND_URL + String.format(
                context.getString(R.string.api_url_with_sso),
                stringUUID,
                "DemoAcademy"
            ) + urlParams
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
