/*
 * Looks up the link between a given user and the current class. The class id comes from settings;
 * the user id and sync flag come from Params. All three go to the teacher-to-class repository.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTeacherToClassByUserIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<TeacherToClasses, GetTeacherToClassByUserIdUseCase.Params>() {
    /**
     * withSync defaults to false, so callers that omit it send false on to the repository.
     */
    data class Params(
        val userId: String,
        val withSync: Boolean = false
    )

    /**
     * The given user's link to the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<TeacherToClasses> {
        val classId = settingsRepository.getCurrentClassId().first()
        return Result.Success.Value(
            teacherToClassRepository.getTeacherToClassByUserId(classId, params.userId, params.withSync)
        )
    }
}
