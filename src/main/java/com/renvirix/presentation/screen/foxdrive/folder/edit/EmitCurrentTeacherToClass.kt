/*
 * Calls the current teacher-to-class use case and emits its value into a LiveData builder scope;
 * when the result has no value, nothing is emitted.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveDataScope
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase

internal suspend fun LiveDataScope<TeacherToClasses>.emitCurrentTeacherToClass(
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
) {
    // Params is built with its defaults only.
    val currentTeacherToClassResult = getCurrentTeacherToClassUseCase(
        GetCurrentTeacherToClassUseCase.Params()
    )
    currentTeacherToClassResult.valueOrNull?.let { teacherToClass ->
        emit(teacherToClass)
    }
}
