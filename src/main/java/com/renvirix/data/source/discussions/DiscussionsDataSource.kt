package com.renvirix.data.source.discussions

/**
 * Shared by the local and the remote discussions source.
 */
interface DiscussionsDataSource {

    suspend fun getDiscussionsVideoConferenceLink(discussionId: String, pupilId: String): String =
        throw UnsupportedOperationException()

    suspend fun getDiscussions(
        schoolClassId: String,
        pupilId: String?
    ): List<com.renvirix.data.entities.Discussions> = throw UnsupportedOperationException()

    suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> = throw UnsupportedOperationException()
}
