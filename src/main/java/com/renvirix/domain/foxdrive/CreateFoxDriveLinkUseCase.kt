/*
 * Reads the parent pupil id, passes it with the link fields to the repository, and maps the
 * created item with that same id so the result matches what was sent.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * A parent creates the link for the current pupil.
 */
class CreateFoxDriveLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, CreateFoxDriveLinkUseCase.Params>() {

    data class Params(
        val folderId: String,
        val name: String,
        val url: String,
        val description: String
    )

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        /**
         * Null for any role other than PARENT; the repository then gets no pupil id.
         */
        val parentPupilId = settingsRepository.getParentPupilId()
        val item = foxDriveRepository.createLink(
            params.folderId,
            params.name,
            params.url,
            params.description,
            parentPupilId
        )
        /**
         * The same id drives the mapper: a non-null value marks the item as a parent's and fills a
         * missing pupilId.
         */
        return Result.Success.Value(item.toFoxDriveItem(parentPupilId))
    }
}
