package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Marks a pupil of a payment request as paid (hasPayment) or not paid.
 */
class ChangePaymentStatusUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, ChangePaymentStatusUseCase.Params>() {

    data class Params(val messageId: String, val pupilId: String, val hasPayment: Boolean)

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.changePaymentStatus(params.messageId, params.pupilId, params.hasPayment)
        return Result.Success.Empty
    }
}
