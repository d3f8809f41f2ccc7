/*
 * Reads the current class id from settings once and returns that class record from the class
 * repository as a successful result.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetSchoolClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseUseCase<SchoolClasses, GetSchoolClassUseCase.Params>() {
    /**
     * Params carries no data; the class comes from settings, so callers pass an empty instance.
     */
    class Params

    /**
     * The class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<SchoolClasses> {
        val classId = settingsRepository.getCurrentClassId().first()
        return Result.Success.Value(schoolClassRepository.getSchoolClassById(classId))
    }
}
