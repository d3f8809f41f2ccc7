/*
 * Saves a teacher-to-class link under whichever class is currently selected in settings. The
 * caller does not choose the class; the id is read from settings, and the link is stored against
 * it.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class SaveTeacherToClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<Unit, SaveTeacherToClassUseCase.Params>() {
    data class Params(
        val teacherToClass: TeacherToClasses,
    )

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * first() takes only the latest value of the flow and then stops collecting, suspending
         * until one is emitted.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        teacherToClassRepository.saveTeacherToClass(classId, params.teacherToClass)

        return Result.Success.Empty
    }
}
