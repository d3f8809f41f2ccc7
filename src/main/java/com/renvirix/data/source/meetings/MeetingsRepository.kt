/*
 * Defines the meeting reads callers use, each with a force flag defaulting to false, plus slot
 * booking.
 */
package com.renvirix.data.source.meetings

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import java.util.Date

interface MeetingsRepository {
    /**
     * Never null: a meeting no source has throws.
     */
    suspend fun getMeeting(id: String, force: Boolean = false): ParentTeacherMeetings

    /**
     * With force false, an empty result can still come from remote, because RealMeetingsRepository
     * treats an empty local list as a miss.
     */
    suspend fun getMeetingSlotsByMeetingId(
        meetingId: String,
        fromDate: Date,
        force: Boolean = false
    ): List<ParentTeacherMeetingSlots>

    suspend fun getMeetingBookedSlotsByPupilId(
        classId: String,
        pupilId: String,
        fromDate: Date,
        force: Boolean = false
    ): List<ParentTeacherMeetingSlots>

    suspend fun getMeetingBookedSlotsByTeacherId(
        classId: String,
        teacherId: String,
        fromDate: Date,
        force: Boolean = false
    ): List<ParentTeacherMeetingSlots>

    /**
     * Booking has no force flag. RealMeetingsRepository always sends it to the remote source.
     */
    suspend fun bookMeetingSlot(slotId: String, pupilId: String, booked: Boolean)
}
