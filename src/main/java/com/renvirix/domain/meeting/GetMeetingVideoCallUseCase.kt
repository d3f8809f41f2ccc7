/*
 * Asks the video call repository for the conference link of the given slot and returns the string
 * it gives, without checking or changing it.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.source.meetings.videocall.MeetingVideoCallRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The video call link of a booked meeting slot.
 */
class GetMeetingVideoCallUseCase(
    private val meetingVideoCallRepository: MeetingVideoCallRepository
) : BaseUseCase<String, GetMeetingVideoCallUseCase.Params>() {

    /**
     * The slot id is passed through unchanged; the meeting itself is not looked up.
     */
    data class Params(val slotId: String)

    override suspend fun run(params: Params): Result<String> {
        return Result.Success.Value(meetingVideoCallRepository.getMeetingVideoConferenceLink(params.slotId))
    }
}
