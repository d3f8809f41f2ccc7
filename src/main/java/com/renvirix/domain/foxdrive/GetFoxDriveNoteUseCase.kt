/*
 * Loads a note item's content through the repository, passing the item's id, parent folder and
 * size together with the current class id.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import kotlinx.coroutines.flow.first

class GetFoxDriveNoteUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveNote, GetFoxDriveNoteUseCase.Params>() {

    data class Params(val item: FoxDriveItem)

    override suspend fun run(params: Params): Result<FoxDriveNote> {
        /**
         * The class comes from settings, not from the item, so it must still match the item's
         * class when this runs.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        val item = params.item
        return Result.Success.Value(
            foxDriveRepository.getNote(item.id, item.parentItemId, classId, item.size)
        )
    }
}
