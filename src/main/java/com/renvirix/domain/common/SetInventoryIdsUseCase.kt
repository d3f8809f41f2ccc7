package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetInventoryIdsUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<Nothing, SetInventoryIdsUseCase.Params>() {

    /**
     * Makes the chosen class or pupil the current one, in the role it was chosen in. The school
     * comes from the class when the caller has none.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        val schoolId = params.schoolId.ifEmpty {
            schoolClassRepository.getSchoolClassById(params.classId).schoolId.orEmpty()
        }
        settingsRepository.setActiveRole(params.roleType)
        settingsRepository.setCurrentClassId(params.classId)
        settingsRepository.setCurrentPupilId(params.pupilId.orEmpty())
        settingsRepository.setCurrentSchoolId(schoolId)
        settingsRepository.setCurrentInventoryId(params.inventoryId)
        return Result.Success.Empty
    }

    data class Params(
        val inventoryId: String,
        val classId: String,
        val schoolId: String,
        val pupilId: String?,
        val roleType: RoleType
    )
}
