package com.renvirix.data.source.meetings.videocall

/**
 * Has only a remote source: the link is never stored locally.
 */
class RealMeetingVideoCallRepository(
    private val remote: MeetingVideoCallDataSource,
) : MeetingVideoCallRepository {

    override suspend fun getMeetingVideoConferenceLink(slotId: String): String =
        remote.getMeetingVideoConferenceLink(slotId)
}
