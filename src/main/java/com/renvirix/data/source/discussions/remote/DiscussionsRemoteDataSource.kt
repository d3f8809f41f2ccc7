/*
 * Serves discussions from the server. Most reads first sync into persistence through remoteFacade
 * and then answer from persistenceFacade, so callers get what the store holds. The video link,
 * unread info and participants are read straight from remoteFacade. Every read runs inside
 * withContext(Dispatchers.IO). Writes use facade methods that report through a Guava
 * FutureCallback, and the private await helper suspends until that callback fires. A success
 * becomes the return value and a failure becomes an exception thrown to the caller.
 */
package com.renvirix.data.source.discussions.remote

import com.google.common.util.concurrent.FutureCallback
import com.google.gson.JsonElement
import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.DiscussionsApiModel
import com.renvirix.data.entities.Participant
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.discussions.DiscussionsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DiscussionsRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : DiscussionsDataSource {

    /**
     * Goes straight to remoteFacade and reads nothing from persistence, so every call needs the
     * server.
     */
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
            // The sync must finish before the read so the store holds the pulled rows. If the sync
            // throws, the read never runs and the error reaches the caller.
            remoteFacade.syncDiscussions(schoolClassId, pupilId)
            persistenceFacade.getDiscussions(schoolClassId, pupilId)
        }

    override suspend fun getUnreadDiscussionsInfo(
        schoolClassId: String?,
        pupilId: String?
    ): List<com.renvirix.data.entities.UnreadDiscussionsInfo> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // toList turns the facade's result into the List the interface promises. Unlike
            // getDiscussions, this result never passes through persistence.
            remoteFacade.getUnreadDiscussionsInfo(schoolClassId, pupilId).toList()
        }

    /** Pulls the discussion, then reads it from the store. */
    override suspend fun getDiscussion(discussionId: String): Discussions? = withContext(Dispatchers.IO) {
        // The sync runs before the read, so the stored row reflects it. The result stays nullable,
        // as persistenceFacade.getDiscussion returns it.
        remoteFacade.syncDiscussion(discussionId)
        persistenceFacade.getDiscussion(discussionId)
    }

    override suspend fun getDiscussionMessages(discussionId: String): List<DiscussionMessages> = withContext(Dispatchers.IO) {
        // Uses the same sync-then-read order as getDiscussion, so the messages returned include
        // whatever the sync wrote.
        remoteFacade.syncDiscussionMessages(discussionId)
        persistenceFacade.getDiscussionMessages(discussionId)
    }

    override suspend fun getDiscussionParticipants(discussionId: String): List<Participant> = withContext(Dispatchers.IO) {
        // Participants come straight from the server on each call and are never read from
        // persistence here.
        remoteFacade.getDiscussionParticipants(discussionId).toList()
    }

    override suspend fun saveDiscussion(discussion: DiscussionsApiModel): Discussions = await {
        // A null id selects create and any other id selects update. For example, a new model with
        // id null is created, while one holding an id is updated. Either facade call reports the
        // saved discussion to the callback, and await returns it.
        if (discussion.id == null) remoteFacade.createDiscussion(discussion, it) else remoteFacade.updateDiscussion(discussion, it)
    }

    override suspend fun sendDiscussionMessage(message: DiscussionMessages) {
        // The callback's result is thrown away. The call only waits for success, or rethrows the
        // failure.
        await<DiscussionMessages?> { remoteFacade.sendDiscussionMessage(message, it) }
    }

    override suspend fun markDiscussionAsRead(discussionId: String) {
        // JsonElement? is the callback type these facade calls use. The body is ignored, as in
        // sendDiscussionMessage.
        await<JsonElement?> { remoteFacade.markDiscussionAsRead(discussionId, it) }
    }

    override suspend fun setDiscussionClosed(discussionId: String, closed: Boolean) {
        await<JsonElement?> { remoteFacade.setDiscussionClosed(discussionId, closed, it) }
    }

    override suspend fun leaveDiscussion(discussionId: String, userId: String) {
        await<JsonElement?> { remoteFacade.leaveDiscussion(discussionId, userId, it) }
    }

    /** Deletes the stored discussion, then sends the delete to the server. */
    override suspend fun deleteDiscussion(discussionId: String) {
        // push runs only after the callback reports success. A failure throws here, so push is
        // skipped.
        await<Void?> { remoteFacade.deleteDiscussion(discussionId, it) }
        withContext(Dispatchers.IO) { remoteFacade.push() }
    }

    /** The result of a facade call that reports to a FutureCallback. */
    private suspend fun <T> await(call: (FutureCallback<T>) -> Unit): T = suspendCancellableCoroutine { continuation ->
        call(object : FutureCallback<T> {
            // suspendCancellableCoroutine waits until onSuccess or onFailure runs. The facade must
            // call just one of them, once, because a second resume of the same continuation throws
            // IllegalStateException.
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: T?) = continuation.resume(result as T)

            // The facade's Throwable is rethrown where await was called, so callers catch the same
            // error the facade reported.
            override fun onFailure(t: Throwable) = continuation.resumeWithException(t)
        })
    }
}
