/*
 * Builds the header data for the currently selected class. It reads the saved class id, loads that
 * class, then reads the active role. The class supplies the title, pupil count, team flag and
 * employee type, while the role decides whether the caller's pupil name is kept.
 */
package com.renvirix.domain.main

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.main.HeaderData
import kotlinx.coroutines.flow.first

class GetHeaderDataUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseUseCase<HeaderData, GetHeaderDataUseCase.Params>() {

    data class Params(
        val pupilName: String = ""
    )

    override suspend fun run(params: Params): Result<HeaderData> {
        /**
         * Takes only the current value of each settings flow. The id must be read before the class
         * lookup that depends on it.
         */
        val id = settingsRepository.currentClassId.first()
        val schoolClass = schoolClassRepository.getSchoolClassById(id = id)
        val activeRole = settingsRepository.activeRole.first()
        val isParent = activeRole == RoleType.PARENT

        /**
         * The pupil name is used only for the parent role. For example, under any other role a
         * non-empty name in Params becomes "" in the header.
         */
        val result = HeaderData(
            title = schoolClass.name,
            pupilName = if (isParent) params.pupilName else "",
            isParentRole = isParent,
            pupilsCount = schoolClass.pupilsCount,
            isTeamChat = schoolClass.isTeamClass(),
            organizationEmployeesType = schoolClass.organizationEmployeesType
        )

        return Result.Success.Value(result)
    }
}
