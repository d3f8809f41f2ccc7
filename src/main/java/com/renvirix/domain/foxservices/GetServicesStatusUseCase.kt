/*
 * Finds the current class through settings, takes its school id and asks the services repository
 * for that school's status, reducing it to one flag.
 */
package com.renvirix.domain.foxservices

import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Whether Fox services are enabled for the school of the current class; an unknown status counts
 * as disabled.
 */
class GetServicesStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxServicesRepository: FoxServicesRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<Boolean, GetServicesStatusUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        // The school comes from the current class, not from the stored current school id.
        val schoolClass = schoolClassRepository.getSchoolClassById(settingsRepository.getCurrentClassId().first())
        val status = foxServicesRepository.getServicesStatus(schoolClass.schoolId)
        // Comparing with true turns both false and null into false.
        return Result.Success.Value(status.foxServicesEnabled == true)
    }
}
