/*
 * Passes a checklist id and a hidden flag for its marked names to the settings repository and
 * returns Empty.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetIsMarkedNamesHiddenUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetIsMarkedNamesHiddenUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        settingsRepository.setIsMarkedNamesHidden(params.pupilsListId, params.isHidden)
        return Result.Success.Empty
    }

    data class Params(
        val pupilsListId: String,
        val isHidden: Boolean
    )
}
