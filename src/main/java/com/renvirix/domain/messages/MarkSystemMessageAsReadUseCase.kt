/*
 * Forwards a message id to the repository to mark that system message read, and returns Empty once
 * the call returns without throwing.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class MarkSystemMessageAsReadUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, MarkSystemMessageAsReadUseCase.Params>() {

    data class Params(val messageId: String)

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.markSystemMessageAsRead(params.messageId)
        return Result.Success.Empty
    }
}
