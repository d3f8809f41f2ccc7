/*
 * Local discussions source that reads the discussion list, one discussion and its messages from
 * PersistenceFacade on the IO dispatcher. All other DiscussionsDataSource calls keep the throwing
 * defaults, and RealDiscussionsRepository sends only these three reads to this source.
 */
package com.renvirix.data.source.discussions.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.discussions.DiscussionsDataSource

class DiscussionsLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : DiscussionsDataSource {

    override suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?
    ): List<com.renvirix.data.entities.Discussions> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            persistenceFacade.getDiscussions(schoolClassId, pupilId)
        }

    /**
     * Persistence's nullable result is returned unchanged, so a discussion not stored locally
     * reaches the repository as null.
     */
    override suspend fun getDiscussion(discussionId: String) =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { persistenceFacade.getDiscussion(discussionId) }

    override suspend fun getDiscussionMessages(discussionId: String): List<com.renvirix.data.entities.DiscussionMessages> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { persistenceFacade.getDiscussionMessages(discussionId) }
}
