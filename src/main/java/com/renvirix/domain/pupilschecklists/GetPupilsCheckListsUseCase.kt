/*
 * Reads the current class id from settings and returns that class's checklists from the pupils
 * repository, passing the sync flag through.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class GetPupilsCheckListsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<PupilsLists>, GetPupilsCheckListsUseCase.Params>() {

    /**
     * The checklists of the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<List<PupilsLists>> {
        val classId = settingsRepository.currentClassId.first()
        // The list is wrapped as given; an empty list is still a Value, not Empty.
        return Result.Success.Value(pupilsRepository.getPupilsLists(classId, params.withSync))
    }

    data class Params(
        val withSync: Boolean = false
    )
}
