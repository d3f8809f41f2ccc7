/*
 * Keeps one category's services and turns taps into one-shot actions. setCategory stores the id
 * and starts the first load; onLoad and onRefresh fetch through GetServicesUseCase;
 * onServiceClicked and onConsentAnswered end in askConsent or openUrl. Until a category is set,
 * onLoad does nothing.
 */
package com.renvirix.presentation.screen.foxservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxservices.ServiceItem

/**
 * View model of the services of one category, built by create<FoxServicesViewModel>() in
 * ViewModelModule; the screen names the category with setCategory.
 */
class FoxServicesViewModel(
    private val getServicesUseCase: GetServicesUseCase
) : BaseViewModel() {

    private var categoryId: String? = null

    private val servicesLiveData = MutableLiveData<List<ServiceItem>>()
    val services: LiveData<List<ServiceItem>> = servicesLiveData

    private val askConsentActionLiveData = ActionLiveData<ServiceItem>()
    val askConsent: LiveData<ServiceItem> = askConsentActionLiveData

    private val openUrlActionLiveData = ActionLiveData<String>()
    val openUrl: LiveData<String> = openUrlActionLiveData

    /**
     * Loads the category's services the first time it is named; a recreated screen keeps them.
     */
    fun setCategory(categoryId: String) {
        // Naming the same category again, e.g. "a" then "a", returns here, so only the first call
        // loads.
        if (this.categoryId == categoryId) return
        this.categoryId = categoryId
        // The first load syncs only while the device is online.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        val categoryId = categoryId ?: return
        showProgressLiveData.value = true
        // Progress is cleared before the result is checked, so it also ends on failure; result
        // kinds other than a value or a failure leave the list as it was.
        getServicesUseCase(viewModelScope, GetServicesUseCase.Params(categoryId, withSync)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success.Value -> servicesLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> Unit
            }
        }
    }

    fun onRefresh() {
        if (!isInternetAvailable()) {
            // No load runs here to clear the swipe spinner, so it is stopped directly.
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        onLoad(true)
    }

    /**
     * A service that passes on the user's details asks for consent first.
     */
    fun onServiceClicked(item: ServiceItem) {
        if (item.requestConsent) askConsentActionLiveData.value = item else openUrlActionLiveData.value = item.url
    }

    fun onConsentAnswered(item: ServiceItem, isAgreed: Boolean) {
        // Declining falls back to urlNoConsent; when the chosen URL is empty, nothing opens.
        val url = if (isAgreed) item.url else item.urlNoConsent
        if (url.isNotEmpty()) openUrlActionLiveData.value = url
    }
}
