/*
 * Reports whether school apps integrations are enabled for the currently selected class. It reads
 * the class id from settings, loads that class from the repository and wraps its flag in a success
 * value.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetAppsIntegrationsEnabledUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseUseCase<Boolean, GetAppsIntegrationsEnabledUseCase.Params>() {
    /**
     * Params has no fields because the class id always comes from settings.
     */
    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId)
        return Result.Success.Value(schoolClass.isSchoolAppsIntegrationsEnabled)
    }
}
