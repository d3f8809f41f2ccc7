/*
 * Turns the settings flow that says whether marked names are hidden for one list into a flow of
 * results by wrapping each emitted Boolean as a success, so this mapping adds no failure case.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsMarkedNamesHiddenFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowResultUseCase<Boolean, IsMarkedNamesHiddenFlowUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<Result<Boolean>> {
        return settingsRepository.isMarkedNamesHidden(params.pupilsListId).map { Result.Success.Value<Boolean>(it) }
    }

    data class Params(
        val pupilsListId: String
    )
}
