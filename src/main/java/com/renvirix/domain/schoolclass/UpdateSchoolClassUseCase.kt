/*
 * Writes a school class back through the repository. In normal mode it writes the class the caller
 * supplies. In rollback mode it writes the current class as reloaded from the repository, which
 * discards any unsaved edits the caller holds.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class UpdateSchoolClassUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, UpdateSchoolClassUseCase.Params>() {
    data class Params(
        val schoolClass: SchoolClasses?,
        val rollback: Boolean = false
    )

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * When rollback is set, params.schoolClass is ignored and the current class is reloaded
         * and passed to updateClass.
         */
        val schoolClass = if (params.rollback) {
            val classId = settingsRepository.getCurrentClassId().first()
            // This uses the one-argument form of getSchoolClassById, unlike the other use cases,
            // which pass a flag.
            schoolClassRepository.getSchoolClassById(classId)
        } else {
            // A null class without rollback returns success without writing, so callers cannot
            // tell it apart from a real update.
            params.schoolClass ?: return Result.Success.Empty
        }

        schoolClassRepository.updateClass(schoolClass)
        return Result.Success.Empty
    }
}
