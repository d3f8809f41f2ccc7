/*
 * Runs one of five repository operations on a discussion, chosen by the Action in Params, then
 * reports an empty success; repository failures are not caught here.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Marks a discussion read, closes or reopens it, lets the current user leave it, or deletes it.
 */
class ChangeDiscussionUseCase(
    private val settingsRepository: SettingsRepository,
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<Unit, ChangeDiscussionUseCase.Params>() {

    /**
     * CLOSE and REOPEN share setDiscussionClosed and differ only in the flag passed.
     */
    enum class Action { READ, CLOSE, REOPEN, LEAVE, DELETE }

    data class Params(val discussionId: String, val action: Action)

    override suspend fun run(params: Params): Result<Unit> {
        val id = params.discussionId
        when (params.action) {
            Action.READ -> discussionsRepository.markDiscussionAsRead(id)
            Action.CLOSE -> discussionsRepository.setDiscussionClosed(id, true)
            Action.REOPEN -> discussionsRepository.setDiscussionClosed(id, false)
            // LEAVE is the only action that reads settings: it takes the id of the first user the
            // settings flow emits.
            Action.LEAVE -> discussionsRepository.leaveDiscussion(id, settingsRepository.getUser().first().id)
            Action.DELETE -> discussionsRepository.deleteDiscussion(id)
        }
        /**
         * Every action ends in the same Empty result, so the caller can't tell from it which one
         * ran.
         */
        return Result.Success.Empty
    }
}
