/*
 * Shared state for the FoxDrive folder screens. Subclasses post a TriggerItems to triggerLiveData,
 * and items switches to a fresh load for each one, so only the latest trigger's result reaches
 * observers. init starts two coroutines: one follows the current inventory for the school id and
 * plan, and one fetches the storage size once. storageSize joins these two through the replayed
 * flows. Delete success calls onRefresh, while load and delete failures go through handleError,
 * which clears progress and the UI lock and maps HTTP codes to messages.
 */
package com.renvirix.presentation.screen.foxdrive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.toGigabytes
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.SortType
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.WebFeature
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Base for the FoxDrive folder screens: the item list of the folder named by triggerLiveData, the
 * storage figures, deleting items and the editor/web actions.
 */
abstract class BaseFoxDriveViewModel : BaseSchoolClassViewModel() {

    protected val getFoxDriveSizeUseCase: GetFoxDriveSizeUseCase by inject()
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase by inject()
    private val getFoxDriveSortingOrderUseCase: GetFoxDriveSortingOrderUseCase by inject()
    private val deleteFoxDriveItemUseCase: DeleteFoxDriveItemUseCase by inject()
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase by inject()

    /**
     * Each value (re)loads the items of its folder (null: the main folder).
     */
    protected val triggerLiveData = MutableLiveData<TriggerItems>()

    // Replay 1, so a late collector gets the last figures; nothing is emitted before the first load.
    protected val sizeLiveData = MutableSharedFlow<GetFoxDriveSizeUseCase.Size>(replay = 1)
    /**
     * It is replayed like the size, so combine always pairs the newest plan with the newest size.
     */
    protected val schoolPlanLiveData = MutableSharedFlow<PurchasedFeatureType>(replay = 1)
    /**
     * It is null until the first inventory value arrives.
     */
    protected val schoolIdLiveData = MutableLiveData<String?>()

    protected val editFolderActionLiveData = ActionLiveData<EditFolderData>()
    protected val editLinkActionLiveData = ActionLiveData<EditLinkData>()
    protected val editNoteActionLiveData = ActionLiveData<EditNoteData>()
    protected val featureOnlyForWebLiveData = ActionLiveData<WebFeature>()

    /**
     * This emits only after both sizeLiveData and schoolPlanLiveData have produced a value. MAX
     * and DEMO plans count as unlimited storage.
     */
    val storageSize: LiveData<StorageSize> = sizeLiveData
        .combine(schoolPlanLiveData) { size, plan ->
            StorageSize(
                usedSizeInGb = size.used.toGigabytes(),
                maxSizeInGb = size.max.toGigabytes(),
                hasInfiniteSize = plan == PurchasedFeatureType.MAX || plan == PurchasedFeatureType.DEMO
            )
        }.asLiveData()

    private val sortTypeLiveData = MutableLiveData<SortType>()

    /**
     * The stored order the items were last sorted by.
     */
    val sortType: LiveData<SortType> = sortTypeLiveData

    /**
     * Synced from the backend when online, otherwise read from the local copy.
     */
    val items: LiveData<List<FoxDriveItem>> = triggerLiveData.switchMap { trigger ->
        liveData {
            // Progress and the UI lock are set per trigger, so a reload can run with or without
            // them. Both are cleared only on success below or in handleError.
            showProgressLiveData.value = trigger.showProgressForSortChanges
            disableUILiveData.value = trigger.disableUIForSortChanges
            // Syncing is chosen by network availability when the trigger is processed, so an
            // offline reload reads the local copy.
            val result = getFoxDriveItemsListUseCase(
                GetFoxDriveItemsListUseCase.Params(isInternetAvailable(), trigger.folderId)
            )
            when (result) {
                is Result.Success -> {
                    showProgressLiveData.value = false
                    disableUILiveData.value = false
                    // The order is read after each successful load. If reading it fails,
                    // getValueOrNull posts null to sortType.
                    sortTypeLiveData.value = getFoxDriveSortingOrderUseCase(GetFoxDriveSortingOrderUseCase.Params()).getValueOrNull()
                    // Emitting only on success means a failed load leaves the previous list
                    // visible.
                    emit(result.value)
                }
                is Result.Failure -> handleError(result)
            }
        }
    }

    init {
        // Collection lasts as long as the view model, so each inventory update refreshes the
        // school id and plan. flowOn moves only the upstream work to IO, while values are set from
        // the collector in viewModelScope.
        viewModelScope.launch {
            currentInventoryFlowUseCase.execute(CurrentInventoryFlowUseCase.Params())
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    result.getValueOrNull()?.let {
                        schoolIdLiveData.value = it.schoolId
                        schoolPlanLiveData.emit(PurchasedFeatureType.get(it.purchasedFeature))
                    }
                }
        }
        // Size is fetched once at creation. A failure emits nothing here, so storageSize stays
        // silent until a size is emitted.
        viewModelScope.launch {
            getFoxDriveSizeUseCase(GetFoxDriveSizeUseCase.Params()).getValueOrNull()?.let {
                sizeLiveData.emit(it)
            }
        }
    }

    fun getEditFolderAction(): LiveData<EditFolderData> = editFolderActionLiveData

    fun getEditLinkAction(): LiveData<EditLinkData> = editLinkActionLiveData

    fun getEditNoteAction(): LiveData<EditNoteData> = editNoteActionLiveData

    /**
     * Opens the editor for a new folder in the main folder.
     */
    open fun onAddFolderClicked() {
        editFolderActionLiveData.value = EditFolderData()
    }

    /**
     * Opens the editor of the folder.
     */
    fun onEditClicked(item: FoxDriveItem) {
        // Passing the item's parent along with its id opens the editor on the existing folder in
        // the folder that holds it.
        editFolderActionLiveData.value = EditFolderData(item.parentItemId, item.id)
    }

    fun onDeleteClicked(item: FoxDriveItem) {
        // Offline deletion is refused before any progress or lock is set, so the UI never stays
        // locked.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        // The lock set here is cleared on failure by handleDeleteError, which by default goes
        // through handleError.
        showProgressLiveData.value = true
        disableUILiveData.value = true
        deleteFoxDriveItemUseCase(
            viewModelScope,
            DeleteFoxDriveItemUseCase.Params(item.id)
        ) {
            when (it) {
                is Result.Success -> onRefresh()
                is Result.Failure -> handleDeleteError(it)
            }
        }
    }

    /**
     * This is an open hook so a subclass can treat delete failures differently; the default treats
     * them like load failures.
     */
    protected open fun handleDeleteError(failure: Result.Failure<*>) {
        handleError(failure)
    }

    protected fun handleError(failure: Result.Failure<*>) {
        showProgressLiveData.value = false
        disableUILiveData.value = false
        // Only MobileServiceError carries a code; any other failure gives null and the generic
        // message. For example, a MobileServiceError with 403 shows fox_drive_forbidden, and one
        // with 500 shows server_error_message.
        val errorCode = (failure as? Result.Failure.MobileServiceError)?.errorCode
        showErrorActionLiveData.value = DialogInfo(
            when (errorCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.error_alert_unauthorized
                HttpURLConnection.HTTP_FORBIDDEN -> R.string.fox_drive_forbidden
                HttpURLConnection.HTTP_NOT_FOUND -> R.string.fox_drive_not_found
                else -> R.string.server_error_message
            }
        )
    }

    /**
     * The two flags decide whether this load shows progress and locks the UI, and folderId null
     * loads the main folder.
     */
    data class TriggerItems(
        val showProgressForSortChanges: Boolean,
        val disableUIForSortChanges: Boolean,
        val folderId: String?,
    )

    /**
     * Both sizes come from toGigabytes on the raw figures.
     */
    data class StorageSize(
        val usedSizeInGb: Double,
        val maxSizeInGb: Double,
        val hasInfiniteSize: Boolean,
    )

    /**
     * parentId null: a folder in the main folder; id null: a new folder.
     */
    data class EditFolderData(
        val parentId: String? = null,
        val id: String? = null,
    )

    /**
     * id null: a new link in folderId.
     */
    data class EditLinkData(
        val id: String?,
        val folderId: String,
        val edit: Boolean = false,
        val schoolId: String?,
    )

    /**
     * It has the same shape as EditLinkData: id null means a new note in folderId.
     */
    data class EditNoteData(
        val id: String?,
        val folderId: String,
        val edit: Boolean = false,
        val schoolId: String?,
    )
}
