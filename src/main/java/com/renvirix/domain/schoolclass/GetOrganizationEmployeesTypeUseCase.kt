/*
 * Turns the current class id from settings into a stream of that class's employees type. Each id
 * the settings flow emits is looked up in the class repository inside map. The result flow emits
 * once per id and completes when the settings flow completes.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetOrganizationEmployeesTypeUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseFlowResultUseCase<OrganizationEmployeesType, GetOrganizationEmployeesTypeUseCase.Params>() {
    class Params

    /**
     * Emits the employees type of the current class, again whenever the current class changes.
     */
    override suspend fun execute(params: Params): Flow<Result<OrganizationEmployeesType>> =
        settingsRepository.getCurrentClassId().map {
            Result.Success.Value(schoolClassRepository.getSchoolClassById(it).organizationEmployeesType)
        }
}
