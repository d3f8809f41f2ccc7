/*
 * Saves one tracking event as a map of strings through the tracking repository, tagged with the
 * signed-in user's id and the current time in epoch milliseconds.
 */
package com.renvirix.domain.tracking

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.flow.firstOrNull

class TrackEventUseCase(
    private val trackingRepository: TrackingRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Int, TrackEventUseCase.Params>() {

    /**
     * Stores the event with the user and the time; the value is the number of entries now waiting
     * to be sent.
     */
    override suspend fun run(params: Params): Result<Int> {
        // Reads just the first user the flow emits; if none comes, userId is stored as an empty
        // string.
        val userId = settingsRepository.getUser().firstOrNull()?.id.orEmpty()
        val count = trackingRepository.saveEntry(
            mapOf(
                "type" to params.event.type,
                "name" to params.event.eventName,
                "userId" to userId,
                "time" to System.currentTimeMillis().toString()
            )
        )
        // The count is the value saveEntry returned, passed on unchanged.
        return Result.Success.Value(count)
    }

    data class Params(val event: TrackingEvent)
}
