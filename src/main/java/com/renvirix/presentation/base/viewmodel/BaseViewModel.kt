/*
 * Base for screen view models: supplies an injected context, tracking client and connectivity use
 * case. It pairs backing and exposed LiveData for one-shot UI actions (keyboard, errors, pop,
 * logout, clearing data) and for lasting state (progress, disabled UI, connectivity). From
 * construction it collects the connectivity flow and refreshes hasInternetConnection on each
 * emission.
 */
package com.renvirix.presentation.base.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject() resolves on first access, so these bindings must be registered before any of
     * them is read, including by init.
     */
    protected val context: Context by inject()
    protected val trackingClient: TrackingClient by inject()
    val getInternetConnectiveStatusFlowUseCase: GetInternetConnectiveStatusFlowUseCase by inject()

    /**
     * No-op hook that subclasses may override; withSync defaults to false.
     */
    open fun onLoad(withSync: Boolean = false) {}

    /**
     * ActionLiveData fields fire once per set value; views observe the LiveData-typed getter
     * beside each one.
     */
    protected val hideKeyboardActionLiveData = ActionLiveData<Any?>()
    val hideKeyboard: LiveData<Any?> get() = hideKeyboardActionLiveData

    protected val showKeyboardActionLiveData = ActionLiveData<Any?>()
    val showKeyboard: LiveData<Any?> get() = showKeyboardActionLiveData

    /**
     * Plain MutableLiveData keeps its last value, so a re-attached observer gets the current state
     * again.
     */
    val showProgressLiveData = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> get() = showProgressLiveData

    protected val showNoInternetConnectionActionLiveData = ActionLiveData<Any?>()
    val showNoInternetConnectionAction: LiveData<Any?> get() = showNoInternetConnectionActionLiveData

    val showErrorActionLiveData = ActionLiveData<DialogInfo>()
    val showErrorAction: LiveData<DialogInfo> get() = showErrorActionLiveData
    val disableUILiveData = MutableLiveData<Boolean>()
    val disableUI: LiveData<Boolean> get() = disableUILiveData

    protected val popActionLiveData = ActionLiveData<Boolean?>()
    val pop: LiveData<Boolean?> get() = popActionLiveData

    val logOutActionLiveData = ActionLiveData<Boolean?>()
    val logOutAction: LiveData<Boolean?> get() = logOutActionLiveData

    protected val unRegistrationPushesServiceActionLiveData = ActionLiveData<String?>()
    val unRegistrationPushesServiceAction: LiveData<String?> get() = unRegistrationPushesServiceActionLiveData

    val hasInternetConnectionLiveData = MutableLiveData<Boolean>()
    val hasInternetConnection: LiveData<Boolean> get() = hasInternetConnectionLiveData

    protected val clearDataActionLiveData = ActionLiveData<Any?>()
    val clearDataAction: LiveData<Any?> get() = clearDataActionLiveData


    init {
        // Re-check connectivity whenever the network status flow emits
        viewModelScope.launch {
            getInternetConnectiveStatusFlowUseCase.execute(GetInternetConnectiveStatusFlowUseCase.Params()).collect {
                // The emitted value is ignored and the status is read again from context;
                // viewModelScope's main dispatcher meets setValue's main-thread rule.
                hasInternetConnectionLiveData.value = isInternetAvailable()
            }
        }
    }

    /**
     * Writes through setValue, so it must be called on the main thread.
     */
    fun updateInternetStatus() {
        hasInternetConnectionLiveData.value = isInternetAvailable()
    }

    fun isInternetAvailable() = context.getConnectivityStatus()

}
