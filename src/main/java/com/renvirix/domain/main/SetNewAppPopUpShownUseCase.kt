/*
 * Marks the new-app pop-up as shown in settings and reports an empty success with no value.
 */
package com.renvirix.domain.main

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetNewAppPopUpShownUseCase(
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Nothing, SetNewAppPopUpShownUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Nothing> {
        // The repository call takes no argument.
        settingsRepository.setNewAppPopUpShown()
        return Result.Success.Empty
    }
}
