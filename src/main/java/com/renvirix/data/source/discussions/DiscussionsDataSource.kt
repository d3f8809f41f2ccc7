/*
 * Lists every discussions operation with a default body that throws UnsupportedOperationException,
 * so a local or remote source overrides only the calls it can serve and any other call fails at
 * run time. RealDiscussionsRepository decides which source gets each call, so a new routing there
 * must match an override here.
 */
package com.renvirix.data.source.discussions

import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.DiscussionsApiModel
import com.renvirix.data.entities.Participant

/**
 * Shared by the local and the remote discussions source.
 */
interface DiscussionsDataSource {

    suspend fun getDiscussionsVideoConferenceLink(discussionId: String, pupilId: String): String =
        throw UnsupportedOperationException()

    /**
     * pupilId may be null; the repository passes it through unchanged to either source.
     */
    suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?
    ): List<com.renvirix.data.entities.Discussions> = throw UnsupportedOperationException()

    /**
     * Both filters are nullable here, unlike getDiscussions, where the class id is required.
     */
    suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> = throw UnsupportedOperationException()

    /**
     * The only nullable result in this interface, so a source can report a missing discussion
     * without throwing.
     */
    suspend fun getDiscussion(discussionId: String): Discussions? = throw UnsupportedOperationException()

    suspend fun getDiscussionMessages(discussionId: String): List<DiscussionMessages> =
        throw UnsupportedOperationException()

    suspend fun getDiscussionParticipants(discussionId: String): List<Participant> =
        throw UnsupportedOperationException()

    /** Creates the discussion when the model has no id, else updates it. */
    suspend fun saveDiscussion(discussion: DiscussionsApiModel): Discussions = throw UnsupportedOperationException()

    suspend fun sendDiscussionMessage(message: DiscussionMessages): Unit = throw UnsupportedOperationException()

    suspend fun markDiscussionAsRead(discussionId: String): Unit = throw UnsupportedOperationException()

    suspend fun setDiscussionClosed(discussionId: String, closed: Boolean): Unit = throw UnsupportedOperationException()

    /**
     * The user to remove is passed in explicitly rather than taken from the session.
     */
    suspend fun leaveDiscussion(discussionId: String, userId: String): Unit = throw UnsupportedOperationException()

    suspend fun deleteDiscussion(discussionId: String): Unit = throw UnsupportedOperationException()
}
