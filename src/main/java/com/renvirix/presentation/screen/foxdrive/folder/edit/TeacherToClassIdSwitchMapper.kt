/*
 * Picks the teacher-to-class id stream from a boolean input: true looks up the folder creator's
 * record through the use case, false reuses the view model's current id stream.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase

class TeacherToClassIdSwitchMapper(
    private val viewModel: EditFolderFoxDriveViewModel,
    private val getTeacherToClassByUserIdUseCase: GetTeacherToClassByUserIdUseCase,
) : Function<Boolean, LiveData<String>> {

    override fun apply(input: Boolean): LiveData<String> {
        return if (input) {
            // switchMap starts a fresh lookup each time the creator id changes.
            viewModel.folderCreatedByIdLiveData.switchMap { folderCreatedById ->
                liveData<String> {
                    val result = getTeacherToClassByUserIdUseCase(
                        GetTeacherToClassByUserIdUseCase.Params(folderCreatedById)
                    )
                    // A failed lookup or a null teacherId emits an empty string instead of
                    // nothing.
                    val teacherToClassId = result.valueOrNull?.teacherId.orEmpty()
                    emit(teacherToClassId)
                }
            }
        } else {
            viewModel.currentTeacherToClassIdLiveData
        }
    }
}
