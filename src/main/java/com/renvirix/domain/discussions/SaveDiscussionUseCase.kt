/*
 * Builds an API model from the caller's topic, content and participant ids plus the current class
 * and, for a parent, the current pupil, then returns the discussion the repository saves.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.DiscussionsApiModel
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Creates a discussion of the current class (discussionId null) or updates one. A parent's
 * discussion belongs to the current pupil.
 */
class SaveDiscussionUseCase(
    private val settingsRepository: SettingsRepository,
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<Discussions, SaveDiscussionUseCase.Params>() {

    /**
     * participantIds is passed on as given; this class neither checks nor deduplicates it.
     */
    data class Params(
        val discussionId: String?,
        val topic: String,
        val content: String,
        val participantIds: List<String>
    )

    override suspend fun run(params: Params): Result<Discussions> {
        /**
         * Role and class id are read from settings at call time, so changing the current class
         * before saving changes which class a new discussion lands in.
         */
        val pupilId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            settingsRepository.getCurrentPupilId().first()
        } else {
            null
        }
        val model = DiscussionsApiModel(
            params.discussionId, params.topic, params.content,
            settingsRepository.getCurrentClassId().first(), pupilId, params.participantIds
        )
        /**
         * The result is the repository's returned Discussions, not the input model, so the caller
         * gets the repository's version.
         */
        return Result.Success.Value(discussionsRepository.saveDiscussion(model))
    }
}
