/*
 * Fetches the survey options of one message by id and wraps the repository's list unchanged in a
 * success result; withSync, default false, is passed straight through to the repository.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSurveyOptionsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageSurveyOptions>, GetSurveyOptionsUseCase.Params>() {

    data class Params(
        val messageId: String,
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<MessageSurveyOptions>> {
        return Result.Success.Value(
            messagesRepository
                .getSurveyOptions(params.messageId, params.withSync)
        )
    }
}
