/*
 * Builds a FoxDrive folder from the caller's fields plus the class id read from settings. It then
 * sends the folder to the repository as a new folder or an edited one, depending on the id.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Creates the folder in the current class when id is null, else updates it.
 */
class SaveFoxDriveFolderUseCase(
    private val foxDriveRepository: FoxDriveRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SaveFoxDriveFolderUseCase.Params>() {

    /**
     * Both access types may be null. pupilIds and teacherIds are forwarded as given, so an empty
     * list is passed on unchanged.
     */
    data class Params(
        val id: String?,
        val name: String,
        val parentItemId: String?,
        val teachersAccessType: String?,
        val parentsAccessType: String?,
        val pupilIds: List<String>,
        val teacherIds: List<String>
    )

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * The class id is the first value of the settings flow, so the folder belongs to whichever
         * class is current when run is called, not to one the caller picks.
         */
        val folder = FoxDriveFolder(
            id = params.id,
            name = params.name,
            parentItemId = params.parentItemId,
            schoolClassId = settingsRepository.getCurrentClassId().first(),
            teachersAccessType = params.teachersAccessType,
            parentsAccessType = params.parentsAccessType,
            pupilIds = params.pupilIds,
            teacherIds = params.teacherIds
        )
        if (folder.id == null) {
            foxDriveRepository.createFolder(folder)
        } else {
            foxDriveRepository.updateFolder(folder)
        }
        return Result.Success.Empty
    }
}
