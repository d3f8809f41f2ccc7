/*
 * Finds the principals of the current class's school in three steps: the class id from settings,
 * the class record for its school id, then the principal list for that school.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetPrincipalsToSchoolUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<List<Principals>, GetPrincipalsToSchoolUseCase.Params>() {
    /**
     * withSync defaults to false and is passed unchanged to getPrincipalsToSchool.
     */
    data class Params(
        val withSync: Boolean = false
    )

    /**
     * The principals of the school that the current class belongs to.
     */
    override suspend fun run(params: Params): Result<List<Principals>> {
        /**
         * first() reads one class id and stops collecting, so a class switch made after this point
         * does not change the school this call uses.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolId = schoolClassRepository.getSchoolClassById(classId).schoolId
        return Result.Success.Value(
            teacherToClassRepository.getPrincipalsToSchool(schoolId, params.withSync)
        )
    }
}
