/*
 * Declares a lookup of a slot's video-conference link whose default body throws.
 */
package com.renvirix.data.source.meetings.videocall

interface MeetingVideoCallDataSource {

    suspend fun getMeetingVideoConferenceLink(slotId: String): String {
        throw UnsupportedOperationException()
    }
}
