/*
 * Saves the edited fields of a FoxDrive link through the repository and returns the saved item
 * converted for display. The parent's pupil id from settings is used both in the request and in
 * that conversion.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class UpdateFoxDriveLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, UpdateFoxDriveLinkUseCase.Params>() {

    data class Params(
        val id: String,
        val folderId: String,
        val name: String,
        val url: String,
        val description: String
    )

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        /**
         * Read once and passed to both updateLink and toFoxDriveItem, so the request and the
         * returned item use the same pupil id.
         */
        val parentPupilId = settingsRepository.getParentPupilId()
        val item = foxDriveRepository.updateLink(
            params.id,
            params.folderId,
            params.name,
            params.url,
            params.description,
            parentPupilId
        )
        return Result.Success.Value(item.toFoxDriveItem(parentPupilId))
    }
}
