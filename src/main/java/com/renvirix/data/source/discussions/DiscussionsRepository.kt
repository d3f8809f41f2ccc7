package com.renvirix.data.source.discussions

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
}
