package com.renvirix.domain.auth

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

class GetFcmTokenFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, GetFcmTokenFlowUseCase.Params>() {

    /**
     * The push token stored at push registration; empty while none is stored.
     */
    override fun execute(params: Params): Flow<String> = settingsRepository.getFcmToken()

    class Params
}
