/*
 * Wraps the repository's participant list for one discussion in a success result, passing the id
 * through unchanged.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.Participant
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The chosen participants of a discussion: teachers and pupils.
 */
class GetDiscussionParticipantsUseCase(
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<List<Participant>, GetDiscussionParticipantsUseCase.Params>() {

    data class Params(val discussionId: String)

    /**
     * No filtering or sorting happens here; the list comes back in the repository's order.
     */
    override suspend fun run(params: Params): Result<List<Participant>> =
        Result.Success.Value(discussionsRepository.getDiscussionParticipants(params.discussionId))
}
