/*
 * Asks the meetings repository for one meeting's slots, passing today's date as the cut-off and
 * the sync flag as given.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils

/**
 * Every slot of the meeting from today on, booked or not, by start.
 */
class GetMeetingSlotsByMeetingIdUseCase(
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<List<ParentTeacherMeetingSlots>, GetMeetingSlotsByMeetingIdUseCase.Params>() {

    data class Params(val meetingId: String, val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<ParentTeacherMeetingSlots>> {
        /**
         * Today is taken from DateTimeUtils on each call, so the same meeting can give fewer slots
         * on a later day; the list is returned unchanged.
         */
        return Result.Success.Value(
            meetingsRepository.getMeetingSlotsByMeetingId(
                params.meetingId, DateTimeUtils.getToday(), params.withSync
            )
        )
    }
}
