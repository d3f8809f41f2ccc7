/*
 * Declares the parent-teacher meeting reads and the slot booking that RealMeetingsRepository calls
 * on its local and remote sources.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

/**
 * Each member throws UnsupportedOperationException unless overridden; only the remote source
 * books slots.
 */
interface MeetingsDataSource {

    /**
     * fromDate is nullable here, though the repository always passes one. The list itself is
     * non-null, so a miss is an empty list.
     */
    suspend fun getMeetingSlotsByMeetingId(meetingId: String?, fromDate: Date?): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()

    suspend fun getMeeting(id: String?): ParentTeacherMeetings? = throw UnsupportedOperationException()

    suspend fun getMeetingBookedSlotsByPupilId(classId: String?, pupilId: String?, fromDate: Date?): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()

    suspend fun getMeetingBookedSlotsByTeacherId(classId: String?, teacherId: String?, fromDate: Date?): List<ParentTeacherMeetingSlots> =
        throw UnsupportedOperationException()

    /**
     * Unit is written out because the throw alone would infer Nothing, which an override returning
     * Unit could not replace.
     */
    suspend fun bookMeetingSlot(slotId: String?, pupilId: String?, booked: Boolean): Unit =
        throw UnsupportedOperationException()
}
