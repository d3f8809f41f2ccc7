/*
 * Marks the given hint as shown in settings, the flag that GetIsHintShownUseCase reads.
 */
package com.renvirix.domain.hint

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.settings.Hint

class SetIsHintShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, SetIsHintShownUseCase.Params>() {

    override suspend fun run(params: Params): Result<Nothing> {
        settingsRepository.setHintShown(params.hint)
        // Success.Empty fits the Nothing result type, since no value can be given.
        return Result.Success.Empty
    }

    data class Params(val hint: Hint)
}
