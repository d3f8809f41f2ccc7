/*
 * Switches a payment request message between closed and open by calling one of two repository
 * methods, chosen by a flag.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Closes a payment request when close is true and reopens it otherwise.
 */
class CloseOrReopenPaymentUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, CloseOrReopenPaymentUseCase.Params>() {

    data class Params(val messageId: String, val close: Boolean)

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * This method does not read the request's current state, so a request to close one that is
         * already closed is passed on as is.
         */
        if (params.close) {
            messagesRepository.closePaymentRequest(params.messageId)
        } else {
            messagesRepository.reopenPaymentRequest(params.messageId)
        }
        return Result.Success.Empty
    }
}
