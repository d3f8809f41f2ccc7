package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Creates or edits a FoxDrive folder. The folder's owner is its creator's teacher-to-class link
 * (folderCreatedByIdLiveData) or, for a new folder, the current teacher's.
 */
class EditFolderFoxDriveViewModel(
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
) : BaseViewModel() {

    /**
     * User id of the folder's creator.
     */
    val folderCreatedByIdLiveData = MutableLiveData<String>()

    /**
     * The current teacher's id in the class; an empty string when the link has none.
     */
    val currentTeacherToClassIdLiveData: LiveData<String> = liveData {
        emitCurrentTeacherToClass(getCurrentTeacherToClassUseCase)
    }.map { TeacherIdMapper().apply(it).orEmpty() }
}
