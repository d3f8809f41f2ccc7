/*
 * Uploads a logo file for the current class: the class id is read from settings once, then the id
 * and the file go to the class repository.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File
import kotlinx.coroutines.flow.first

class UploadClassLogoUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseUseCase<Unit, UploadClassLogoUseCase.Params>() {
    data class Params(
        val file: File
    )

    /**
     * The logo goes to the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<Unit> {
        val classId = settingsRepository.getCurrentClassId().first()
        schoolClassRepository.uploadLogoForClass(classId, params.file)
        /**
         * Reached only when the upload returns without throwing; the caller then gets an empty
         * success with no data.
         */
        return Result.Success.Empty
    }
}
