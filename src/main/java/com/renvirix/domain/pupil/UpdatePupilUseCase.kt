/*
 * Saves a changed pupil through the repository, then records a save event with the tracking
 * client.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.tracking.TrackingClient
import com.renvirix.tracking.TrackingEvent

class UpdatePupilUseCase(
    private val pupilsRepository: PupilsRepository,
    private val trackingClient: TrackingClient
) : BaseUseCase<Unit, UpdatePupilUseCase.Params>() {

    data class Params(
        val pupil: Pupils
    )

    override suspend fun run(params: Params): Result<Unit> {
        pupilsRepository.updatePupil(params.pupil)
        // Tracked only after the server took the change.
        trackingClient.trackEvent(TrackingEvent.Action.SAVE_PUPIL_INFO)
        /**
         * Returns Empty, so the saved pupil is not handed back to the caller.
         */
        return Result.Success.Empty
    }
}
