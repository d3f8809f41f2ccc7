/*
 * Each call runs on the IO dispatcher, first asks the remote facade to sync meeting data, then
 * reads the answer from local persistence. Reads therefore return what persistence holds after the
 * sync, not the remote response itself. Booking is the one call that goes only to the remote
 * facade.
 */
package com.renvirix.data.source.meetings.remote

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.meetings.MeetingsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class MeetingsRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade
) : MeetingsDataSource {

    /**
     * Syncs just this meeting's slots, then filters locally by meetingId and fromDate.
     */
    override suspend fun getMeetingSlotsByMeetingId(meetingId: String?, fromDate: Date?): List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherMeetingSlotsByMeetingId(meetingId)
            persistenceFacade.getMeetingSlotsByMeetingId(meetingId, fromDate)
        }
    }

    /**
     * Runs a full slot sync, not one scoped to the pupil, so class and pupil filtering happens in
     * the persistence query.
     */
    override suspend fun getMeetingBookedSlotsByPupilId(classId: String?, pupilId: String?, fromDate: Date?):
            List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherMeetingSlots()
            persistenceFacade.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        }
    }

    /**
     * Nothing is read back, so the caller gets no updated slot.
     */
    override suspend fun bookMeetingSlot(slotId: String?, pupilId: String?, booked: Boolean) {
        return withContext(Dispatchers.IO) {
            remoteFacade.bookMeetingSlot(slotId, pupilId, booked)
        }
    }

    override suspend fun getMeetingBookedSlotsByTeacherId(classId: String?, teacherId: String?, fromDate: Date?):
            List<ParentTeacherMeetingSlots> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherMeetingSlots()
            persistenceFacade.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        }
    }

    /**
     * The sync must finish before getMeetingById so the lookup sees fresh data.
     */
    override suspend fun getMeeting(id: String?): ParentTeacherMeetings? {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherMeeting(id)
            persistenceFacade.getMeetingById(id)
        }
    }

}
