/*
 * Copies the employees type and the participants type of the class given in params into settings.
 * The class is loaded once from the repository, and its two fields are then written one after
 * another.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetEmployeesParticipantsTypeUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<Unit, SetEmployeesParticipantsTypeUseCase.Params>() {
    data class Params(
        val classId: String,
    )

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * The second argument is a literal true here. The sync use case passes live connectivity
         * status in that same position.
         */
        val classes = schoolClassRepository.getSchoolClassById(params.classId, true)
        /**
         * Both values come from this one loaded class. Settings end up matching params.classId,
         * which need not be the current class.
         */
        settingsRepository.setOrganizationEmployeesType(classes.organizationEmployeesType)
        settingsRepository.setOrganizationParticipantsType(classes.organizationParticipantsType)
        return Result.Success.Empty
    }
}
