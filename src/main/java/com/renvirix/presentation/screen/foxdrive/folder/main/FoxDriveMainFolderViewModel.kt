/*
 * Drives the top folder level by writing TriggerItems with folderId null into the base view
 * model's triggerLiveData. It writes one at start, one on refresh and one after a sort change, and
 * only the progress and UI-disabling flags differ between them. A refresh also reloads the class's
 * storage size.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.SortType
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The FoxDrive main folder (the folder with no parent).
 */
class FoxDriveMainFolderViewModel(
    private val setFoxDriveSortingOrderUseCase: SetFoxDriveSortingOrderUseCase,
) : BaseFoxDriveViewModel() {

    init {
        // The first load shows progress and disables the UI until it finishes.
        triggerLiveData.value = TriggerItems(
            showProgressForSortChanges = true,
            disableUIForSortChanges = true,
            folderId = null
        )
    }

    /**
     * Reloads the folders with sync, and the class's storage use.
     */
    override fun onRefresh() {
        super.onRefresh()
        triggerLiveData.value = TriggerItems(
            showProgressForSortChanges = true,
            disableUIForSortChanges = false,
            folderId = null
        )
        // The size is emitted only when the use case yields a value; on failure the last size
        // emitted stays in place.
        viewModelScope.launch {
            getFoxDriveSizeUseCase(GetFoxDriveSizeUseCase.Params()).getValueOrNull()?.let { sizeLiveData.emit(it) }
        }
    }

    fun onSortingOrderChange(sortType: SortType) {
        // Runs on Dispatchers.IO, so the trigger is posted.
        viewModelScope.launch(Dispatchers.IO) {
            setFoxDriveSortingOrderUseCase(SetFoxDriveSortingOrderUseCase.Params(sortType))
            // A sort change reloads with no progress and no disabled UI, and only after the new
            // order has been stored.
            triggerLiveData.postValue(
                TriggerItems(
                    showProgressForSortChanges = false,
                    disableUIForSortChanges = false,
                    folderId = null
                )
            )
        }
    }
}
