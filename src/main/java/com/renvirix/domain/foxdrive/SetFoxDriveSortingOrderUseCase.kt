/*
 * Stores the chosen FoxDrive sort type in settings and reports success without a value; it does
 * not load or reorder any list itself.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Stores the order; GetFoxDriveItemsListUseCase sorts by it on the next load.
 */
class SetFoxDriveSortingOrderUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetFoxDriveSortingOrderUseCase.Params>() {

    data class Params(val sortType: SortType)

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * Completes once the settings write returns; the stored value is read back elsewhere, not
         * here.
         */
        settingsRepository.setFoxDriveSortType(params.sortType)
        return Result.Success.Empty
    }
}
