/*
 * Picks the discussions or the messages repository by conference type and returns the link it
 * gives for the item and pupil as a success value.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.meeting.VideoConferenceType

/**
 * The video lesson link of a discussion (messageId is then the discussion's id) or of a message.
 */
class GetVideoConferenceLinkUseCase(
    private val messagesRepository: MessagesRepository,
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<String, GetVideoConferenceLinkUseCase.Params>() {

    /**
     * pupilId is passed unchanged to whichever repository is chosen.
     */
    data class Params(
        val type: VideoConferenceType,
        val messageId: String,
        val pupilId: String
    )

    override suspend fun run(params: Params): Result<String> {
        /**
         * Only DISCUSSION goes to the discussions repository; every other type is treated as a
         * message link.
         */
        val link = if (params.type == VideoConferenceType.DISCUSSION) {
            discussionsRepository.getDiscussionsVideoConferenceLink(params.messageId, params.pupilId)
        } else {
            messagesRepository.getMessagesVideoConferenceLink(params.messageId, params.pupilId)
        }
        return Result.Success.Value(link)
    }
}
