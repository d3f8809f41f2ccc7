/*
 * Declares the single call that returns a meeting slot's video conference link.
 */
package com.renvirix.data.source.meetings.videocall

interface MeetingVideoCallRepository {
    suspend fun getMeetingVideoConferenceLink(slotId: String): String
}
