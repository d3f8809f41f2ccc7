/*
 * Fetches one item from the repository and maps it with the parent pupil id read from settings.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * One item. With disableLoadingPath the stored copy is skipped and the item is synced first.
 */
class GetFoxDriveItemUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, GetFoxDriveItemUseCase.Params>() {

    data class Params(
        val itemId: String,
        val disableLoadingPath: Boolean = false
    )

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        val item = foxDriveRepository.getItem(params.itemId, params.disableLoadingPath)
        /**
         * Settings are read after the fetch, so the mapping uses the role active at that moment.
         */
        return Result.Success.Value(item.toFoxDriveItem(settingsRepository.getParentPupilId()))
    }
}
