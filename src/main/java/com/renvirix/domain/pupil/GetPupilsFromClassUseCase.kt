/*
 * Reads the current class id from settings and returns that class's pupils from the repository,
 * passing the sync flag through.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class GetPupilsFromClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<Pupils>, GetPupilsFromClassUseCase.Params>() {

    data class Params(
        val withSync: Boolean = false
    )

    /**
     * The pupils of the class selected in settings when this runs.
     */
    override suspend fun run(params: Params): Result<List<Pupils>> {
        /**
         * first() suspends until settings emits a class id and reads only that value, so a later
         * class change does not affect this run.
         */
        val classId = settingsRepository.getCurrentClassId().first()
        return Result.Success.Value(pupilsRepository.getPupils(classId, params.withSync))
    }
}
