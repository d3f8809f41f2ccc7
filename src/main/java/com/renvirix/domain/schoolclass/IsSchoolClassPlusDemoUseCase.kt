/*
 * Answers whether the current class has the Plus demo plan. It reads the isPlusDemo flag of the
 * class record that the current class id in settings points to.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsSchoolClassPlusDemoUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsSchoolClassPlusDemoUseCase.Params>() {
    /**
     * Empty Params; the class id is read from settings.
     */
    class Params

    /**
     * Read from the plan of the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<Boolean> {
        val classId = settingsRepository.getCurrentClassId().first()
        return Result.Success.Value(schoolClassRepository.getSchoolClassById(classId).isPlusDemo)
    }
}
