/*
 * Drives a screen that lists schools, classes and pupils, marks the currently selected entry and
 * turns taps into one-shot navigation or dialog events. All loading goes through loadInventories,
 * which keeps at most one load job running, and the refresh entry points decide whether it syncs
 * and cleans up. Taps on classes and pupils store the chosen ids in the background and emit
 * NavigationData. School-related taps run an expiration check, some after a feature check, while a
 * blocking progress flag is shown. Load failures are mapped to dialogs by handleError.
 */
package com.renvirix.presentation.screen.inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.RoleType
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import com.renvirix.domain.inventory.InitSyncWorkersUseCase
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.domain.schoolclass.SetEmployeesParticipantsTypeUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.model.inventory.InventoryItem
import com.renvirix.settings.Hint
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InventoryViewModel(
    private val getInventoriesUseCase: GetInventoriesUseCase,
    private val checkTokenUseCase: CheckTokenUseCase,
    private val checkIsFeatureEnabledForSchoolUseCase: CheckIsFeatureEnabledForSchoolUseCase,
    private val initSyncWorkersUseCase: InitSyncWorkersUseCase,
    private val expirationHelper: ExpirationHelper,
    private val setInventoryIdsUseCase: SetInventoryIdsUseCase,
    currentLanguageFlowUseCase: CurrentLanguageFlowUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    getCurrentInventoryIdFlowUseCase: CurrentInventoryIdFlowUseCase,
    getUpdatingAppStatusUseCase: GetUpdatingAppStatusUseCase,
    private val setEmployeesParticipantsTypeUseCase: SetEmployeesParticipantsTypeUseCase,
    private val setDialogReadStatusUseCase: SetDialogReadStatusUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Blocking progress used only by the expiration checks; it is separate from the inherited
     * refresh progress flag that loadInventories drives.
     */
    private val showBlockingProgressLiveData = MutableLiveData<Boolean>()
    private val openFeatureDisabledScreenActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    private val openFeatureOnlyForWebActionLiveData = ActionLiveData<Int?>()
    private val openExpirationScreenActionLiveData = ActionLiveData<ExpirationScreen>()
    private val openSchoolInfoScreenActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    private val openRegistrationScreenActionLiveData = ActionLiveData<Any>()
    /**
     * Raw list from the last successful load, before selection is applied in inventoryItems.
     */
    private val inventoryItemsLiveData = MutableLiveData<List<InventoryItem>>()
    private val currentUser = getCurrentUserFlowUseCase.execute(
        GetCurrentUserFlowUseCase.Params()
    ).asLiveData()
    private val currentInventoryId = getCurrentInventoryIdFlowUseCase
        .execute(CurrentInventoryIdFlowUseCase.Params())
        .asLiveData()
    private val showDeactivatedInfoDialogActionLiveData = ActionLiveData<Any>()
    private val showExpiredSessionDialogActionLiveData = ActionLiveData<Any>()
    private val navigateActionLiveData = ActionLiveData<NavigationData>()
    private val openTimetableScreenActionLiveData = ActionLiveData<InventoryItem.School>()
    /**
     * Despite its name this is a one-shot action, fired by init when the update status reports
     * true.
     */
    private val hasNewAppVersionLiveData = ActionLiveData<Any>()
    private val showMoreFeaturesHintActionLiveData = ActionLiveData<Any>()

    val openFeatureDisabledScreenAction: LiveData<FeatureForClassData.Disabled> =
        openFeatureDisabledScreenActionLiveData
    val openExpirationScreenAction: LiveData<ExpirationScreen> = openExpirationScreenActionLiveData
    val openSchoolInfoScreenAction: LiveData<Pair<String, Boolean>> = openSchoolInfoScreenActionLiveData
    val openFeatureOnlyForWebAction: LiveData<Int?> = openFeatureOnlyForWebActionLiveData
    val openRegistrationScreenAction: LiveData<Any> = openRegistrationScreenActionLiveData
    val showBlockingProgress: LiveData<Boolean> = showBlockingProgressLiveData
    val showDeactivatedInfoDialogAction: LiveData<Any> = showDeactivatedInfoDialogActionLiveData
    val showExpiredSessionDialogAction: LiveData<Any> = showExpiredSessionDialogActionLiveData
    val navigateAction: LiveData<NavigationData> = navigateActionLiveData
    val openTimetableScreenAction: LiveData<InventoryItem.School> = openTimetableScreenActionLiveData
    val hasNewAppVersion: LiveData<Any> = hasNewAppVersionLiveData
    val showMoreFeaturesHint: LiveData<Any> = showMoreFeaturesHintActionLiveData

    /**
     * Demo accounts cannot add codes; onAddCodeClicked reads this value directly.
     */
    val isAddCodeEnabled: LiveData<Boolean> = currentUser.map { !it.isDemoAccount }

    // Marks the item matching the current inventory id as selected
    val inventoryItems: LiveData<List<InventoryItem>> = CombinedLiveData(
        inventoryItemsLiveData,
        currentInventoryId
    ) { data ->
        @Suppress("UNCHECKED_CAST")
        val inventoryItemsList = data[0] as List<InventoryItem>
        // The indexes follow the order the two sources are passed to CombinedLiveData: index 0 is
        // the items list and index 1 is the current id.
        val currentInventoryIdValue = data[1] as String

        // Each subtype is copied separately because copy is generated per data class. For example,
        // with current id "c3" only the entry whose id is "c3" gets isSelected = true, and every
        // other entry gets false.
        inventoryItemsList.map {
            when (it) {
                is InventoryItem.Class ->
                    it.copy(isSelected = it.id == currentInventoryIdValue)
                is InventoryItem.School ->
                    it.copy(isSelected = it.id == currentInventoryIdValue)
                is InventoryItem.Pupil ->
                    it.copy(isSelected = it.id == currentInventoryIdValue)
                is InventoryItem.EmptyState ->
                    it.copy(isSelected = it.id == currentInventoryIdValue)
            }
        }
    }

    /**
     * Derived from the selection-applied list, so the placeholder follows the same emissions as
     * the list itself.
     */
    val showPlaceholder: LiveData<Boolean> = inventoryItems.map { it.isEmpty() }

    val currentLanguage: LiveData<String> = currentLanguageFlowUseCase
        .execute(CurrentLanguageFlowUseCase.Params())
        .asLiveData()

    init {
        getUpdatingAppStatusUseCase.invoke(
            scope = viewModelScope,
            params = GetUpdatingAppStatusUseCase.Params()
        ) { isUpdatingApp ->
            if (isUpdatingApp.valueOrNull == true) hasNewAppVersionLiveData.value = Any()
        }
        // Progress is raised before the first load so that onRefresh ignores pulls until that load
        // finishes.
        showProgressLiveData.value = true
        // The first load syncs only when the network is up and always cleans up, which also starts
        // the sync workers afterwards.
        loadInventories(isInternetAvailable(), true)
    }

    override fun onRefresh() {
        // Pull-to-refresh is ignored while any load that raised the progress flag is still
        // running.
        if (showProgressLiveData.value == true) return
        val isInternetAvailable = isInternetAvailable()
        if (!isInternetAvailable) {
            // When offline the user is told so, but the load still runs with withSync false, so
            // the list refreshes from whatever data the use case can give without syncing.
            showNoInternetConnectionActionLiveData.value = Any()
        }
        showProgressLiveData.value = true
        loadInventories(withSync = isInternetAvailable, withCleanUp = true)
    }

    /**
     * Reloads without the progress flag, the refresh guard or cleanup, so the sync workers are not
     * started again.
     */
    fun onRefreshSilent() {
        loadInventories(withSync = isInternetAvailable(), withCleanUp = false)
    }

    private var loadInventoriesJob: Job? = null

    private fun loadInventories(
        withSync: Boolean,
        withCleanUp: Boolean
    ) {
        // Cancelling the previous job means only the most recent request can write the list or the
        // progress flag.
        loadInventoriesJob?.cancel()
        loadInventoriesJob = viewModelScope.launch {
            // The token is checked only before a syncing load; a local-only load skips it.
            if (withSync) checkTokenUseCase(CheckTokenUseCase.Params())
            when (val result = getInventoriesUseCase(
                GetInventoriesUseCase.Params(withSync, withCleanUp)
            )) {
                is Result.Success -> {
                    showProgressLiveData.value = false
                    inventoryItemsLiveData.value = result.value
                }
                is Result.Failure -> {
                    showProgressLiveData.value = false
                    handleError(result)
                }
            }
            // Runs after either outcome, so the sync workers are set up even when loading failed.
            if (withCleanUp) {
                initSyncWorkersUseCase(InitSyncWorkersUseCase.Params())
            }
        }
    }

    private fun handleError(result: Result.Failure<*>) {
        when (result) {
            is Result.Failure.MobileServiceError -> {
                // Only MobileServiceError carries an HTTP-style code. 401 opens the
                // expired-session dialog, and 403 and 404 get their own messages.
                when (result.errorCode) {
                    401 -> showExpiredSessionDialogActionLiveData.value = Any()
                    403 -> showErrorActionLiveData.value = DialogInfo(
                        R.string.fox_drive_forbidden,
                        false
                    )
                    404 -> showErrorActionLiveData.value = DialogInfo(
                        R.string.fox_drive_not_found,
                        false
                    )
                    else -> {
                        // A failure whose cause's cause is an IOException gets no dialog at all.
                        // Any other unmatched code gets the generic server error.
                        if (result.error?.cause?.cause !is IOException) {
                            showErrorActionLiveData.value = DialogInfo(
                                messageResId = R.string.server_error_message
                            )
                        }
                    }
                }
            }
            else -> {
                // Every failure type other than MobileServiceError gets the generic server error.
                showErrorActionLiveData.value = DialogInfo(
                    messageResId = R.string.server_error_message
                )
            }
        }
    }

    fun onItemClicked(item: InventoryItem, featureForWebType: Int? = null) {
        when (item) {
            is InventoryItem.School -> {
                checkSchoolExpiration(item, featureForWebType)
            }
            is InventoryItem.Class, is InventoryItem.Pupil -> {
                // Inactive classes and pupils stop at the deactivated dialog, before any ids are
                // stored or navigation is emitted.
                val isActive = if (item is InventoryItem.Class) item.isActive
                else (item as InventoryItem.Pupil).isActive
                if (!isActive) {
                    showDeactivatedInfoDialogActionLiveData.value = Any()
                    return
                }
                // A class is its own class id, while a pupil points at its class. For example,
                // Pupil(id "p1", schoolClassId "c9") gives "c9", and Class(id "c3") gives "c3".
                val classDataId = when (item) {
                    is InventoryItem.Class -> item.id
                    is InventoryItem.Pupil -> item.schoolClassId
                    else -> return
                }

                // Only the latest tap's ids are persisted; an earlier unfinished store is
                // cancelled.
                setInventoryIdsJob?.cancel()
                setInventoryIdsJob = viewModelScope.launch {
                    setInventoryIds(item, classDataId)
                    setEmployeesParticipantsTypeUseCase(
                        SetEmployeesParticipantsTypeUseCase.Params(classDataId)
                    )
                }

                val hasUnreadMessages = when (item) {
                    is InventoryItem.Class -> item.hasUnreadMessages
                    is InventoryItem.Pupil -> item.hasUnreadMessages
                    else -> return
                }

                val hasUnreadDiscussions = when (item) {
                    is InventoryItem.Class -> item.hasUnreadDiscussions
                    is InventoryItem.Pupil -> item.hasUnreadDiscussions
                    else -> return
                }

                // Navigation is emitted without waiting for setInventoryIdsJob. The pupil example
                // gives ("p1", "c9", "p1", …), and the class example gives ("c3", "c3", null, …).
                navigateActionLiveData.value = NavigationData(
                    item.id,
                    classDataId,
                    (item as? InventoryItem.Pupil)?.id,
                    hasUnreadMessages,
                    hasUnreadDiscussions
                )
            }
            is InventoryItem.EmptyState -> Unit
        }
    }

    private var setInventoryIdsJob: Job? = null
    /**
     * Stores the selected entry and its role: a class is stored as TEACHER and a pupil as PARENT.
     */
    private suspend fun setInventoryIds(item: InventoryItem, classDataId: String) {
        val inventoryId = item.id
        val schoolId = item.schoolId
        // Null for classes; only pupil entries have a pupil id.
        val pupilId = (item as? InventoryItem.Pupil)?.id
        val inventoryType = when (item) {
            is InventoryItem.Class -> RoleType.TEACHER
            is InventoryItem.Pupil -> RoleType.PARENT
            else -> return
        }
        setInventoryIdsUseCase(
            SetInventoryIdsUseCase.Params(
                inventoryId,
                classDataId,
                schoolId,
                pupilId,
                inventoryType
            )
        )
    }

    /**
     * The school's own id is passed to checkSchool. A non-null result means an expiration screen
     * must be shown instead of the requested action.
     */
    private fun checkSchoolExpiration(
        item: InventoryItem,
        featureForWebType: Int?,
    ): Job = viewModelScope.launch {
        showBlockingProgressLiveData.value = true
        val expirationScreen = expirationHelper.checkSchool(item.id)
        showBlockingProgressLiveData.value = false
        if (expirationScreen != null) {
            openExpirationScreenActionLiveData.value = expirationScreen
        } else {
            // Without an expiration screen, the web-only action fires with featureForWebType,
            // which may be null.
            openFeatureOnlyForWebActionLiveData.value = featureForWebType
        }
    }

    fun onSchoolInfoClicked(schoolId: String, isFoxAdmin: Boolean) {
        // The check reports through a callback. A missing value, such as on failure, is dropped
        // silently, so nothing opens.
        checkIsFeatureEnabledForSchoolUseCase(
            scope = viewModelScope,
            params = CheckIsFeatureEnabledForSchoolUseCase.Params(schoolId)
        ) {
            it.valueOrNull?.let { value ->
                if (value is FeatureForClassData.Disabled) {
                    openFeatureDisabledScreenActionLiveData.value = value
                } else {
                    // Only when the feature is not disabled does the expiration check run. The
                    // school info screen opens only if that check returns no screen.
                    viewModelScope.launch {
                        showBlockingProgressLiveData.value = true
                        val expirationScreen = expirationHelper.checkSchool(schoolId)
                        showBlockingProgressLiveData.value = false
                        if (expirationScreen != null) {
                            openExpirationScreenActionLiveData.value = expirationScreen
                        } else {
                            openSchoolInfoScreenActionLiveData.value = schoolId to isFoxAdmin
                        }
                    }
                }
            }
        }
    }

    fun onCalendarClicked(inventoryItem: InventoryItem.School) {
        // Same flow as onSchoolInfoClicked, except that the feature check uses the item's schoolId
        // while the expiration check uses the item's id.
        checkIsFeatureEnabledForSchoolUseCase(
            scope = viewModelScope,
            params = CheckIsFeatureEnabledForSchoolUseCase.Params(inventoryItem.schoolId)
        ) {
            it.valueOrNull?.let { value ->
                if (value is FeatureForClassData.Disabled) {
                    openFeatureDisabledScreenActionLiveData.value = value
                } else {
                    viewModelScope.launch {
                        showBlockingProgressLiveData.value = true
                        val expirationScreen = expirationHelper.checkSchool(inventoryItem.id)
                        showBlockingProgressLiveData.value = false
                        if (expirationScreen != null) {
                            openExpirationScreenActionLiveData.value = expirationScreen
                        } else {
                            openTimetableScreenActionLiveData.value = inventoryItem
                        }
                    }
                }
            }
        }
    }

    fun onAddCodeClicked() {
        // A null value, for example before the mapped user has reached this LiveData, counts as
        // disabled and takes the web-only branch with the fixed value 7.
        if (isAddCodeEnabled.value == true) openRegistrationScreenActionLiveData.value = Any()
        else openFeatureOnlyForWebActionLiveData.value = 7
    }

    fun onDismissDialog() {
        viewModelScope.launch {
            // The dialog is marked read before the hint check, so the hint can only follow a
            // dismissed dialog.
            setDialogReadStatusUseCase(SetDialogReadStatusUseCase.Params())
            showMoreFeaturesHint()
        }
    }

    fun onArchiveIconClicked() {
        // Reuses the shared error dialog channel with a fixed message; no network call is made.
        showErrorActionLiveData.value =
            DialogInfo(R.string.administrator_transferred_your_class, false, false, null, null)
    }

    private fun showMoreFeaturesHint() {
        viewModelScope.launch {
            // Only the first emission is read, so later changes to the hint's state do not trigger
            // it again.
            val result = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MORE_FEATURES))
                .first()
            when (result) {
                is Result.Success -> if (!result.value) {
                    showMoreFeaturesHintActionLiveData.value = Any()
                }
                is Result.Failure -> Unit
            }
        }
    }

    /**
     * Payload for navigateAction. For a class, inventoryId and classId are equal and pupilId is
     * null; for a pupil, inventoryId equals pupilId and classId is its class.
     */
    data class NavigationData(
        val inventoryId: String,
        val classId: String,
        val pupilId: String?,
        val hasUnreadMessages: Boolean,
        val hasUnreadDiscussions: Boolean
    )
}
