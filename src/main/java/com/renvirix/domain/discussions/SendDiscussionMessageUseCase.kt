/*
 * Builds a message from the given discussion's id, class id and pupil id plus the new text, hands
 * it to the repository and returns an empty success.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.data.entities.Discussions
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Writes a message in a discussion.
 */
class SendDiscussionMessageUseCase(
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<Unit, SendDiscussionMessageUseCase.Params>() {

    data class Params(val discussion: Discussions, val content: String)

    override suspend fun run(params: Params): Result<Unit> {
        val discussion = params.discussion
        /**
         * Class and pupil come from the discussion object, not from settings, so a message follows
         * its discussion even if the current class has changed.
         */
        discussionsRepository.sendDiscussionMessage(
            DiscussionMessages(discussion.id, params.content, discussion.schoolClassId, discussion.pupilId)
        )
        return Result.Success.Empty
    }
}
