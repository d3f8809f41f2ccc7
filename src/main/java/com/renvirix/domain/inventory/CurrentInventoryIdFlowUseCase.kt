package com.renvirix.domain.inventory

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase

import kotlinx.coroutines.flow.Flow

class CurrentInventoryIdFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, CurrentInventoryIdFlowUseCase.Params>() {

    class Params

    /**
     * Emits the stored id now and again on every change; an empty string means none is chosen.
     */
    override fun execute(params: Params): Flow<String> = settingsRepository.getCurrentInventoryId()

}
