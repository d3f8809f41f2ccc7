/*
 * Maps each current class id that settings emit to that class's participants type, read from the
 * class repository. Unlike the use cases that call first(), this one keeps collecting. A collector
 * therefore gets a fresh value every time settings emit a new class id.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetOrganizationParticipantsTypeUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseFlowResultUseCase<OrganizationParticipantsType, GetOrganizationParticipantsTypeUseCase.Params>() {
    class Params

    /**
     * Emits the participants type of the current class, again whenever the current class changes.
     */
    override suspend fun execute(params: Params): Flow<Result<OrganizationParticipantsType>> =
        settingsRepository.getCurrentClassId().map {
            Result.Success.Value(schoolClassRepository.getSchoolClassById(it).organizationParticipantsType)
        }
}
