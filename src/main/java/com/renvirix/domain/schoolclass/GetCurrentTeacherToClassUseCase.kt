/*
 * Looks up the teacher-to-class record that links the signed-in user to the currently selected
 * class. The class id and the user are each read once from settings before the repository call,
 * and the record is returned as a success value.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetCurrentTeacherToClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<TeacherToClasses, GetCurrentTeacherToClassUseCase.Params>() {
    /**
     * run passes withSync unchanged to getTeacherToClassByUserId, and it is false unless the
     * caller sets it.
     */
    data class Params(
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<TeacherToClasses> {
        val classId = settingsRepository.getCurrentClassId().first()
        val user = settingsRepository.getUser().first()
        val userId = user.id
        val teacherToClasses = teacherToClassRepository.getTeacherToClassByUserId(
            classId,
            userId,
            params.withSync
        )
        return Result.Success.Value(teacherToClasses)
    }
}
