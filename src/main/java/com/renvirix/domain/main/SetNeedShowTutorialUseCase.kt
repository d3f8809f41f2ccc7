/*
 * Writes false to the tutorial setting, so the tutorial is marked as not needed, and reports an
 * empty success.
 */
package com.renvirix.domain.main

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetNeedShowTutorialUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, SetNeedShowTutorialUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Nothing> {
        // The value is fixed; Params carries nothing to change it.
        settingsRepository.setNeedShowTutorial(value = false)
        return Result.Success.Empty
    }
}
