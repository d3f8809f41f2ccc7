/*
 * Deletes a checklist through the repository and then returns the current class id read from
 * settings.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class DeletePupilsListsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<String, DeletePupilsListsUseCase.Params>() {

    /**
     * The result is the current class id, the class whose main screen opens next.
     */
    override suspend fun run(params: Params): Result<String> {
        pupilsRepository.deletePupilsLists(params.pupilsListId)
        // The id is read after the delete, so a delete that throws ends run without reading
        // settings.
        return Result.Success.Value(settingsRepository.currentClassId.first())
    }

    data class Params(
        val pupilsListId: String
    )
}
