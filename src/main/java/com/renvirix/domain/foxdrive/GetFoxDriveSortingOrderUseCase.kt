/*
 * Returns the stored FoxDrive sort type wrapped in a success; the items list use case reads the
 * same setting to order its results.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetFoxDriveSortingOrderUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<SortType, GetFoxDriveSortingOrderUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<SortType> =
        Result.Success.Value(settingsRepository.getFoxDriveSortType())
}
