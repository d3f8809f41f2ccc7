/*
 * Reads the current class id, loads that class, optionally syncing it, and returns its used and
 * maximum FoxDrive sizes as a pair.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Used and maximum FoxDrive size of the current class, in bytes as the class carries them.
 */
class GetFoxDriveSizeUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<GetFoxDriveSizeUseCase.Size, GetFoxDriveSizeUseCase.Params>() {

    /**
     * withSync defaults to true, unlike the discussions and items list use cases, whose default is
     * false.
     */
    data class Params(val withSync: Boolean = true)

    data class Size(
        val used: Double,
        val max: Double
    )

    override suspend fun run(params: Params): Result<Size> {
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId, params.withSync)
        /**
         * Both values pass through unchanged from the class; no unit conversion or ratio is
         * computed here.
         */
        return Result.Success.Value(Size(schoolClass.foxDriveUsedSize, schoolClass.foxDriveMaxSize))
    }
}
