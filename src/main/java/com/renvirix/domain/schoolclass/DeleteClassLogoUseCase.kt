/*
 * Deletes the logo of the class currently selected in settings. It reads that class id once,
 * passes it to the repository and returns an empty success result.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class DeleteClassLogoUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseUseCase<Unit, DeleteClassLogoUseCase.Params>() {
    class Params

    override suspend fun run(params: Params): Result<Unit> {
        // first() takes only the id stored now, so the logo is removed from the class selected at
        // call time.
        val classId = settingsRepository.getCurrentClassId().first()
        schoolClassRepository.deleteClassLogo(classId)
        return Result.Success.Empty
    }
}
