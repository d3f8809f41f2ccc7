/*
 * Routes discussions calls between two sources: the discussion, message and list reads choose
 * local or remote by withSync, while participants, unread info, the video link and all writes go
 * straight to remote. Only getDiscussions falls back from local to remote, when the stored list is
 * empty.
 */
package com.renvirix.data.source.discussions

import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.DiscussionsApiModel

/**
 * Local comes first here, the reverse of RealAuthRepository's order, so wiring code must pass the
 * sources in this order.
 */
class RealDiscussionsRepository(
    private val local: DiscussionsDataSource,
    private val remote: DiscussionsDataSource,
) : DiscussionsRepository {

    override suspend fun getDiscussionsVideoConferenceLink(discussionId: String, pupilId: String): String =
        remote.getDiscussionsVideoConferenceLink(discussionId, pupilId)

    override suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?,
        withSync: Boolean
    ): List<com.renvirix.data.entities.Discussions> {
        if (withSync) return remote.getDiscussions(schoolClassId, pupilId)
        // ifEmpty calls remote only for an empty local list; for example, a class with nothing
        // stored returns [] locally, so remote is asked, and if it also returns [] that empty list
        // is the result.
        return local.getDiscussions(schoolClassId, pupilId).ifEmpty {
            remote.getDiscussions(schoolClassId, pupilId)
        }
    }

    override suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> =
        remote.getUnreadDiscussionsInfo(schoolClassId, pupilId)

    /**
     * There is no fallback here: without withSync a discussion missing locally comes back as null.
     */
    override suspend fun getDiscussion(discussionId: String, withSync: Boolean): Discussions? =
        if (withSync) remote.getDiscussion(discussionId) else local.getDiscussion(discussionId)

    /**
     * Unlike getDiscussions, an empty local message list is returned as is, without asking remote.
     */
    override suspend fun getDiscussionMessages(discussionId: String, withSync: Boolean): List<DiscussionMessages> =
        if (withSync) remote.getDiscussionMessages(discussionId) else local.getDiscussionMessages(discussionId)

    override suspend fun getDiscussionParticipants(discussionId: String) = remote.getDiscussionParticipants(discussionId)

    override suspend fun saveDiscussion(discussion: DiscussionsApiModel) = remote.saveDiscussion(discussion)

    override suspend fun sendDiscussionMessage(message: DiscussionMessages) = remote.sendDiscussionMessage(message)

    override suspend fun markDiscussionAsRead(discussionId: String) = remote.markDiscussionAsRead(discussionId)

    override suspend fun setDiscussionClosed(discussionId: String, closed: Boolean) =
        remote.setDiscussionClosed(discussionId, closed)

    override suspend fun leaveDiscussion(discussionId: String, userId: String) = remote.leaveDiscussion(discussionId, userId)

    override suspend fun deleteDiscussion(discussionId: String) = remote.deleteDiscussion(discussionId)
}
