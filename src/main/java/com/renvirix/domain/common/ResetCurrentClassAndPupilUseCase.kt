package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ResetCurrentClassAndPupilUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, ResetCurrentClassAndPupilUseCase.Params>() {

    /**
     * No class and no pupil are chosen afterwards, so the start screen leads to the inventory.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        settingsRepository.setCurrentClassId("")
        settingsRepository.setCurrentPupilId("")
        return Result.Success.Empty
    }

    class Params
}
