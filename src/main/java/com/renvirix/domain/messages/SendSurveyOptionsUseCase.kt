/*
 * Sends the given survey options for one message through the repository and returns Empty; the
 * list is passed on unchanged, each option carrying its own optionOrder.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.SurveyOptions

class SendSurveyOptionsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, SendSurveyOptionsUseCase.Params>() {

    data class Params(val options: List<SurveyOptions>, val messageId: String)

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.sendSurveyOption(params.options, params.messageId)
        return Result.Success.Empty
    }
}
