/*
 * Sends a booking change for one parent-teacher meeting slot to the repository, with the pupil
 * taken from settings rather than from the caller.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Books the slot for the current pupil (book = true) or releases it.
 */
class BookMeetingSlotUseCase(
    private val settingsRepository: SettingsRepository,
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<Unit, BookMeetingSlotUseCase.Params>() {

    data class Params(val slotId: String, val book: Boolean)

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * The pupil id is whatever settings hold as current when run is called, so switching
         * pupils beforehand changes whose booking this is.
         */
        meetingsRepository.bookMeetingSlot(
            params.slotId, settingsRepository.getCurrentPupilId().first(), params.book
        )
        return Result.Success.Empty
    }
}
