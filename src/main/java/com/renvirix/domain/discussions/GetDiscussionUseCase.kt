/*
 * Loads a discussion and then its messages through two repository calls that share the same id and
 * sync flag.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * A discussion with its messages, oldest first; withSync pulls them first. A discussion the user
 * doesn't have is a failure.
 */
class GetDiscussionUseCase(
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<GetDiscussionUseCase.Content, GetDiscussionUseCase.Params>() {

    data class Params(val discussionId: String, val withSync: Boolean)

    data class Content(val discussion: Discussions, val messages: List<DiscussionMessages>)

    override suspend fun run(params: Params): Result<Content> {
        /**
         * A null discussion ends the run with NoSuchElementException carrying the id, before any
         * message is read.
         */
        val discussion = discussionsRepository.getDiscussion(params.discussionId, params.withSync)
            ?: throw NoSuchElementException(params.discussionId)
        /**
         * Messages are fetched only after the discussion is found, so a missing discussion never
         * triggers a message request.
         */
        return Result.Success.Value(
            Content(discussion, discussionsRepository.getDiscussionMessages(params.discussionId, params.withSync))
        )
    }
}
