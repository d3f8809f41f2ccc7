/*
 * Loads one parent-teacher meeting by id from the meetings repository and returns it unchanged as
 * a successful result.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMeetingUseCase(
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<ParentTeacherMeetings, GetMeetingUseCase.Params>() {

    /**
     * withSync defaults to false and is passed straight to the repository.
     */
    data class Params(val meetingId: String, val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<ParentTeacherMeetings> {
        return Result.Success.Value(meetingsRepository.getMeeting(params.meetingId, params.withSync))
    }
}
