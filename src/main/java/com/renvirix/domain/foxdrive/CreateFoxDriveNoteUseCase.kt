/*
 * Creates a note through the repository with the parent pupil id from settings and maps the
 * created item with that same id.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * A parent creates the note for the current pupil.
 */
class CreateFoxDriveNoteUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, CreateFoxDriveNoteUseCase.Params>() {

    data class Params(
        val folderId: String,
        val name: String,
        val note: String
    )

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        /**
         * Null unless the active role is PARENT; passed both to the repository and to the mapper
         * so the two agree.
         */
        val parentPupilId = settingsRepository.getParentPupilId()
        val item = foxDriveRepository.createNote(params.folderId, params.name, params.note, parentPupilId)
        return Result.Success.Value(item.toFoxDriveItem(parentPupilId))
    }
}
