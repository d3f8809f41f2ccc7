package com.renvirix.data.source.discussions

import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.DiscussionsApiModel
import com.renvirix.data.entities.Participant

interface DiscussionsRepository {

    suspend fun getDiscussionsVideoConferenceLink(discussionId: String, pupilId: String): String

    /**
     * pupilId null: every discussion of the class. withSync pulls the class's discussions first.
     */
    suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?,
        withSync: Boolean = false
    ): List<com.renvirix.data.entities.Discussions>

    suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo>

    /**
     * The discussion (null when the user has none of that id) and its messages, oldest first;
     * withSync pulls both first.
     */
    suspend fun getDiscussion(discussionId: String, withSync: Boolean): Discussions?

    suspend fun getDiscussionMessages(discussionId: String, withSync: Boolean): List<DiscussionMessages>

    suspend fun getDiscussionParticipants(discussionId: String): List<Participant>

    suspend fun saveDiscussion(discussion: DiscussionsApiModel): Discussions

    suspend fun sendDiscussionMessage(message: DiscussionMessages)

    suspend fun markDiscussionAsRead(discussionId: String)

    suspend fun setDiscussionClosed(discussionId: String, closed: Boolean)

    suspend fun leaveDiscussion(discussionId: String, userId: String)

    suspend fun deleteDiscussion(discussionId: String)
}
