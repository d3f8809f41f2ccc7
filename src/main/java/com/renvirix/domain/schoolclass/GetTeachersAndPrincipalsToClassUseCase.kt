/*
 * Returns the teacher-to-class entries for the teachers and principals of the current class. The
 * class id is read from settings once; the sync flag comes from Params.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTeachersAndPrincipalsToClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<List<TeacherToClasses>, GetTeachersAndPrincipalsToClassUseCase.Params>() {
    data class Params(
        val withSync: Boolean = false
    )

    /**
     * The teachers and principals of the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<List<TeacherToClasses>> {
        /**
         * first() fixes the class at this moment; if settings switch class while the repository
         * call runs, the list still belongs to the earlier class.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        return Result.Success.Value(
            teacherToClassRepository.getTeachersAndPrincipalsToClass(classId, params.withSync)
        )
    }
}
