package com.renvirix.domain.hint

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import com.renvirix.settings.Hint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetIsHintShownUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowResultUseCase<Boolean, GetIsHintShownUseCase.Params>() {

    /**
     * Whether the hint was marked as shown, again on every change of the shown hints.
     */
    override suspend fun execute(params: Params): Flow<Result<Boolean>> =
        settingsRepository.isHintShown(params.hint).map { Result.Success.Value(it) }

    data class Params(val hint: Hint)
}
