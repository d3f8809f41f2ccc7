package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Messages, GetMessageUseCase.Params>() {

    /**
     * classId and pupilId name the class or pupil the message belongs to; empty means the current
     * one.
     */
    data class Params(
        val messageId: String,
        val withSync: Boolean = false,
        val classId: String = "",
        val pupilId: String = ""
    )

    /**
     * A message of another class or pupil than the current one can't be read here (the sync is
     * scoped to the current ones), so it gives Empty.
     */
    override suspend fun run(params: Params): Result<Messages> {
        if (params.classId.isNotEmpty() && params.classId != settingsRepository.getCurrentClassId().first() ||
            params.pupilId.isNotEmpty() && params.pupilId != settingsRepository.getCurrentPupilId().first()
        ) {
            return Result.Success.Empty
        }
        return Result.Success.Value(messagesRepository.getMessage(params.messageId, params.withSync))
    }
}
