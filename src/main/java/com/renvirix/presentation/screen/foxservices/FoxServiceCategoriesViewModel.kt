/*
 * Drives a screen that lists service categories for the current inventory, telling the user when
 * services are switched off. onLoad watches the current inventory flow; each successful, non-null
 * emission sets the team-class flag and calls checkServicesStatus. Online, that asks the server
 * whether services are enabled and then fetches categories with sync. Offline, it fetches stored
 * categories without sync and treats a non-empty result as enabled. Results go out through
 * LiveData, one-shot events through ActionLiveData, and the tutorial hint is read and marked
 * through the hint use cases.
 */
package com.renvirix.presentation.screen.foxservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.RoleType
import com.renvirix.domain.common.GetActiveRoleUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.foxservices.GetServicesCategoriesUseCase
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.settings.Hint
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class FoxServiceCategoriesViewModel(
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    getActiveRoleUseCase: GetActiveRoleUseCase,
    private val getServicesStatusUseCase: GetServicesStatusUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getServicesCategoriesUseCase: GetServicesCategoriesUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseSchoolClassViewModel() {

    /**
     * The pair holds an id and the parent flag: pupilId for parents, schoolClassId for everyone
     * else.
     */
    private val openClassSettingsActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    val openClassSettingsAction: LiveData<Pair<String, Boolean>> = openClassSettingsActionLiveData

    private val openCategoryActionLiveData = ActionLiveData<ServicesCategoryItem>()
    val openCategory: LiveData<ServicesCategoryItem> = openCategoryActionLiveData

    private val isServicesEnabledLiveData = MutableLiveData<Boolean>()
    val isServicesEnabled: LiveData<Boolean> = isServicesEnabledLiveData
    val deactivatedTitle: LiveData<Int>

    private val servicesCategoriesLiveData = MutableLiveData<List<ServicesCategoryItem>>()
    val servicesCategories: LiveData<List<ServicesCategoryItem>> = servicesCategoriesLiveData

    private val showServiceTutorialsActionLiveData = ActionLiveData<Any>()
    val showServiceTutorials: LiveData<Any> = showServiceTutorialsActionLiveData

    private val needShowTutorialLiveData = ActionLiveData<Any>()
    val needShowTutorial: LiveData<Any> = needShowTutorialLiveData

    /**
     * Also true after an offline fetch that returned null, because getCategories stores an empty
     * list in that case.
     */
    val categoriesIsEmpty: LiveData<Boolean> = servicesCategories.map { it.isNullOrEmpty() }

    init {
        // shareIn with WhileSubscribed keeps a single upstream role collection while the
        // asLiveData observer is active. PARENT and PRINCIPAL get their own text, and any other
        // role falls back to the teacher text.
        deactivatedTitle = getActiveRoleUseCase.execute(GetActiveRoleUseCase.Params())
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
            .map { role ->
                when (role) {
                    RoleType.PARENT -> R.string.services_deactivated_parent
                    RoleType.PRINCIPAL -> R.string.services_deactivated_principal
                    else -> R.string.services_deactivated_teacher
                }
            }
            .asLiveData()
        // The first load syncs only when the device is online at construction time.
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // collectLatest drops work for an older inventory when a newer one arrives, so switching
        // inventory reruns the status check and reloads categories.
        viewModelScope.launch {
            currentInventoryFlowUseCase
                .invoke(CurrentInventoryFlowUseCase.Params())
                .collectLatest { result ->
                    if (result is Result.Success && result.value != null) {
                        isTeamClassLiveData.value = result.value?.type == CurrentInventory.Type.TEAM_CLASS
                        checkServicesStatus()
                    }
                }
        }
    }

    private fun checkServicesStatus() {
        // Progress is cleared on every branch: disabled status, failure, or once getCategories
        // finishes.
        showProgressLiveData.value = true
        if (isInternetAvailable()) {
            getServicesStatusUseCase.invoke(
                viewModelScope,
                GetServicesStatusUseCase.Params()
            ) { result ->
                when (result) {
                    is Result.Success -> {
                        // When enabled, progress stays on until the synced categories arrive. When
                        // disabled, no categories are requested, so the list keeps its previous
                        // value.
                        if (result.value) getCategories(true) else showProgressLiveData.value =
                            false
                        isServicesEnabledLiveData.value = result.value
                    }

                    is Result.Failure -> {
                        showProgressLiveData.value = false
                        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                    }
                }
            }
        } else {
            // Offline there is no status call, so getCategories decides the enabled state from the
            // stored list.
            getCategories(false)
        }
    }

    private fun getCategories(withSync: Boolean) {
        viewModelScope.launch {
            getServicesCategoriesUseCase
                .invoke(GetServicesCategoriesUseCase.Params(withSync))
                .getValueOrNull()
                .apply {
                    // Runs only offline. For example, a stored list of 3 categories gives true,
                    // while null or empty gives false and shows the deactivated title.
                    if (!withSync) isServicesEnabledLiveData.value = !this.isNullOrEmpty()
                    servicesCategoriesLiveData.value = this ?: emptyList()
                    showProgressLiveData.value = false
                }
        }
    }

    fun onClassSettingsClicked() {
        // Read before the asynchronous call, so the parent flag at click time picks the id.
        val isParent = this.isParent.value ?: false
        getCurrentUserInfoUseCase.invoke(viewModelScope, Any()) {
            // If the user info fails or is null, no navigation action is emitted.
            val currentUser = it.getValueOrNull() ?: return@invoke
            if (isParent) {
                openClassSettingsActionLiveData.value = currentUser.pupilId to isParent
            } else {
                openClassSettingsActionLiveData.value = currentUser.schoolClassId to isParent
            }
        }
    }

    fun onCategoryClicked(item: ServicesCategoryItem) {
        trackingClient.trackEvent(
            TrackingEvent.Screen.FOX_SERVICES_CATEGORY.apply {
                eventName = "FoxServices - ${item.categoryKey}"
            }
        )
        openCategoryActionLiveData.value = item
    }

    fun onInfoClicked() {
        // Opening the tutorial by hand also marks the hint as shown, so showTutorialIfNeed will
        // not show it again automatically.
        showServiceTutorialsActionLiveData.value = Any()
        setIsHintShownUseCase.invoke(
            viewModelScope,
            SetIsHintShownUseCase.Params(Hint.SERVICES_TUTORIAL)
        )
    }

    fun showTutorialIfNeed() {
        viewModelScope.launch {
            // first() reads one value; a failed or null read ends the coroutine without showing
            // anything.
            val result = getIsHintShownUseCase
                .invoke(GetIsHintShownUseCase.Params(Hint.SERVICES_TUTORIAL))
                .first().getValueOrNull() ?: return@launch
            // Depends on the status check having finished. If it is still null, this counts as
            // disabled, so no tutorial is shown and the hint stays unmarked for a later call.
            val isServicesEnabled = isServicesEnabledLiveData.value ?: false
            if (!result && isServicesEnabled) {
                needShowTutorialLiveData.value = Any()
                setIsHintShownUseCase.invoke(
                    viewModelScope,
                    SetIsHintShownUseCase.Params(Hint.SERVICES_TUTORIAL)
                )
            }
        }
    }

    /**
     * Unlike the offline path in checkServicesStatus, an offline refresh does not load stored
     * categories. It only signals no connection and clears progress.
     */
    override fun onRefresh() = when {
        !isInternetAvailable() -> {
            showNoInternetConnectionActionLiveData.value = Any()
            showProgressLiveData.value = false
        }

        else -> checkServicesStatus()
    }
}
