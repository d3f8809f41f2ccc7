/*
 * Every read has one shape: a force branch, then a local try with a remote fallback. The three
 * slot reads differ only in the arguments they forward, and getMeeting alone turns a miss in both
 * sources into an exception.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

/**
 * Reads go to local first unless force is set (an empty local list counts as a miss) and fall
 * back to remote, which syncs before it reads. Booking goes only to remote.
 */
class RealMeetingsRepository(
    private val local: MeetingsDataSource,
    private val remote: MeetingsDataSource,
) : MeetingsRepository {

    override suspend fun getMeeting(id: String, force: Boolean): ParentTeacherMeetings {
        // The elvis belongs to the else branch, so force true asks only remote. For example, with
        // force false, local null and remote returning a meeting, that meeting is returned.
        val meeting = if (force) remote.getMeeting(id) else local.getMeeting(id) ?: remote.getMeeting(id)
        // The exception carries no message, so the id does not appear in the error.
        return meeting ?: throw NoSuchElementException()
    }

    override suspend fun getMeetingSlotsByMeetingId(
        meetingId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        // A forced read returns remote's list even when it is empty.
        if (force) return remote.getMeetingSlotsByMeetingId(meetingId, fromDate)
        return local.getMeetingSlotsByMeetingId(meetingId, fromDate).ifEmpty {
            remote.getMeetingSlotsByMeetingId(meetingId, fromDate)
        }
    }

    override suspend fun getMeetingBookedSlotsByPupilId(
        classId: String,
        pupilId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        if (force) return remote.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        // A non-empty local list is returned as complete. Remote is asked only when local has no
        // slots.
        return local.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate).ifEmpty {
            remote.getMeetingBookedSlotsByPupilId(classId, pupilId, fromDate)
        }
    }

    override suspend fun getMeetingBookedSlotsByTeacherId(
        classId: String,
        teacherId: String,
        fromDate: Date,
        force: Boolean
    ): List<ParentTeacherMeetingSlots> {
        if (force) return remote.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        return local.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate).ifEmpty {
            remote.getMeetingBookedSlotsByTeacherId(classId, teacherId, fromDate)
        }
    }

    /**
     * Only remote is told. Nothing here updates the local slots, so pass force true to read the
     * new state past a non-empty local list.
     */
    override suspend fun bookMeetingSlot(slotId: String, pupilId: String, booked: Boolean) {
        remote.bookMeetingSlot(slotId, pupilId, booked)
    }
}
