/*
 * Answers meeting and slot lookups for MeetingsDataSource callers by passing each request, with
 * its arguments unchanged, to the injected PersistenceFacade. Every method suspends and runs its
 * facade call on Dispatchers.IO, so storage access stays off the caller's thread. The class keeps
 * no state apart from the facade reference.
 */
package com.renvirix.data.source.meetings.local

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.meetings.MeetingsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeetingsLocalDataSource(private val persistenceFacade: PersistenceFacade) :
    MeetingsDataSource {

    override suspend fun getMeetingSlotsByMeetingId(
        meetingId: String?,
        fromDate: Date?
    ): List<ParentTeacherMeetingSlots> {
        // Null meetingId or fromDate values are passed on as they are, and the facade decides how
        // they filter.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingSlotsByMeetingId(meetingId, fromDate)
        }
    }

    /**
     * A null result comes straight from the facade.
     */
    override suspend fun getMeeting(id: String?): ParentTeacherMeetings? {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingById(id)
        }
    }

    override suspend fun getMeetingBookedSlotsByPupilId(
        classId: String?,
        pupilId: String?,
        fromDate: Date?
    ): List<ParentTeacherMeetingSlots> {
        // All three nullable arguments reach the facade unchanged.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        }
    }

    override suspend fun getMeetingBookedSlotsByTeacherId(
        classId: String?,
        teacherId: String?,
        fromDate: Date?
    ): List<ParentTeacherMeetingSlots> {
        // This mirrors the pupil lookup, with teacherId in place of pupilId.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        }
    }
}
