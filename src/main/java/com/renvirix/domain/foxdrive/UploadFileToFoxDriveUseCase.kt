package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Uploads the files (one result per file, in order), then refreshes the current class so its
 * FoxDrive used size is up to date.
 */
class UploadFileToFoxDriveUseCase(
    private val foxDriveRepository: FoxDriveRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<FoxDriveFileUploadResult>, UploadFileToFoxDriveUseCase.Params>() {

    data class Params(
        val folderId: String,
        val files: List<FoxDriveFile>,
        val pupilId: String? = null
    )

    override suspend fun run(params: Params): Result<List<FoxDriveFileUploadResult>> {
        val results = foxDriveRepository.uploadFiles(params.folderId, params.files, params.pupilId)
        // The files are uploaded already; a failed refresh only leaves the size as it was.
        runCatching {
            schoolClassRepository.getSchoolClassById(settingsRepository.getCurrentClassId().first(), true)
        }
        return Result.Success.Value(results)
    }
}
