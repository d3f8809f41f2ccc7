/*
 * Returns the parents of one pupil from the pupils repository, using the given pupil id or else
 * the current one from settings, with the sync flag passed through.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class GetPupilParentsUseCase(
    private val pupilsRepository: PupilsRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<ParentUser>, GetPupilParentsUseCase.Params>() {

    /**
     * Without a pupil id the pupil selected in settings is taken.
     */
    data class Params(
        val pupilId: String? = null,
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<ParentUser>> {
        /**
         * Only a null id falls back to settings; an empty string is passed on as it is.
         */
        val pupilId = params.pupilId ?: settingsRepository.getCurrentPupilId().first()
        return Result.Success.Value(pupilsRepository.getPupilParents(pupilId, params.withSync))
    }
}
