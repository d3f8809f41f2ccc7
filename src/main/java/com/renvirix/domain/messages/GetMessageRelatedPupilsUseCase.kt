/*
 * Loads the pupils linked to one message from the messages repository and returns the list
 * unchanged.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMessageRelatedPupilsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageRelatedPupils>, GetMessageRelatedPupilsUseCase.Params>() {

    /**
     * pupilId defaults to an empty string and withSync to false. Both are handed on as given, and
     * what they select is left to the repository.
     */
    data class Params(
        val messageId: String,
        val pupilId: String = "",
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<MessageRelatedPupils>> {
        return Result.Success.Value(
            messagesRepository.getMessageRelatedPupils(params.messageId, params.pupilId, params.withSync)
        )
    }
}
