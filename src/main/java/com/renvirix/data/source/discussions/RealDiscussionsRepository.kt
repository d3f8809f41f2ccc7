package com.renvirix.data.source.discussions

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
        return local.getDiscussions(schoolClassId, pupilId).ifEmpty {
            remote.getDiscussions(schoolClassId, pupilId)
        }
    }

    override suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> =
        remote.getUnreadDiscussionsInfo(schoolClassId, pupilId)
}
