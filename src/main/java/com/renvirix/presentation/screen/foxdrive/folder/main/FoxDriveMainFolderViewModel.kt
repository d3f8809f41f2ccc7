package com.renvirix.presentation.screen.foxdrive.folder.main

import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.SortType
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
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
        triggerLiveData.value = TriggerItems(
            showProgressForSortChanges = true,
            disableUIForSortChanges = true,
            folderId = null
        )
    }

    fun onSortingOrderChange(sortType: SortType) {
        // Runs on Dispatchers.IO, so the trigger is posted.
        viewModelScope.launch(Dispatchers.IO) {
            setFoxDriveSortingOrderUseCase(SetFoxDriveSortingOrderUseCase.Params(sortType))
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
