package com.renvirix.domain.tracking

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class TrackLastActivityUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, TrackLastActivityUseCase.Params>() {

    /**
     * Keeps the name of the screen last opened; an error report names it.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        settingsRepository.setCurrentActivityName(params.name)
        return Result.Success.Empty
    }

    data class Params(val name: String)
}
