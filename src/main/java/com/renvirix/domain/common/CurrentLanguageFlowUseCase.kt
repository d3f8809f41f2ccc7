package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CurrentLanguageFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, CurrentLanguageFlowUseCase.Params>() {

    /**
     * The app language of the stored user, emitted again when it changes; the device language
     * while the user has none.
     */
    override fun execute(params: Params): Flow<String> = settingsRepository.user
        .map { it.appLanguageCode.orEmpty().ifEmpty { Locale.getDefault().language } }
        .distinctUntilChanged()

    class Params
}
