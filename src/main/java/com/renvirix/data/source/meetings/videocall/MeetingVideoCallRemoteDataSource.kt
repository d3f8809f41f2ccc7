/*
 * Fetches a meeting slot's video-conference link from the remote facade. The call runs on the IO
 * dispatcher, so blocking work moves off the caller's dispatcher while the caller suspends.
 */
package com.renvirix.data.source.meetings.videocall

import com.renvirix.data.facades.RemoteFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeetingVideoCallRemoteDataSource(private val remoteFacade: RemoteFacade) :
    MeetingVideoCallDataSource {

    override suspend fun getMeetingVideoConferenceLink(slotId: String): String =
        withContext(Dispatchers.IO) {
            return@withContext remoteFacade.getMeetingVideoConferenceLink(slotId)
        }
}
