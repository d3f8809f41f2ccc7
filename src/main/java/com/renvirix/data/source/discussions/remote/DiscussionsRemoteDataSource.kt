package com.renvirix.data.source.discussions.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.discussions.DiscussionsDataSource

class DiscussionsRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : DiscussionsDataSource {

    override suspend fun getDiscussionsVideoConferenceLink(discussionId: String, pupilId: String): String =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            remoteFacade.getDiscussionsVideoConferenceLink(discussionId, pupilId)
        }

    /**
     * Pulls the class's discussions (of the pupil, when given), then reads them from the store.
     */
    override suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?
    ): List<com.renvirix.data.entities.Discussions> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            remoteFacade.syncDiscussions(schoolClassId, pupilId)
            persistenceFacade.getDiscussions(schoolClassId, pupilId)
        }

    override suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            remoteFacade.getUnreadDiscussionsInfo(schoolClassId, pupilId).toList()
        }
}
