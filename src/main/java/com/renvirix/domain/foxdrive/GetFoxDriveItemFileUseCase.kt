package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * Downloads the file into the current class's FoxDrive folder, unless a copy of the same size is
 * there already.
 */
class GetFoxDriveItemFileUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<File, GetFoxDriveItemFileUseCase.Params>() {

    data class Params(val item: FoxDriveItem)

    override suspend fun run(params: Params): Result<File> {
        val classId = settingsRepository.getCurrentClassId().first()
        val item = params.item
        return Result.Success.Value(
            foxDriveRepository.downloadItem(item.id, item.parentItemId, classId, item.size)
        )
    }
}
