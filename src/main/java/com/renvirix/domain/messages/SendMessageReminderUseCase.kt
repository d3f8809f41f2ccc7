/*
 * Passes a message id to the repository's reminder call and returns Empty when that call returns
 * without throwing.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Reminds the recipients of a message that haven't reacted yet.
 */
class SendMessageReminderUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, SendMessageReminderUseCase.Params>() {

    data class Params(val messageId: String)

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.sendMessageReminder(params.messageId)
        return Result.Success.Empty
    }
}
