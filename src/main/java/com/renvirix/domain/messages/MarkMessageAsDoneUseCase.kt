/*
 * Reads the active role and sends the done flag through either the pupil call or the class call;
 * each settings value is the first emission of its flow.
 */
package com.renvirix.domain.messages

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * A parent marks the message for the current pupil, anyone else for the current class.
 */
class MarkMessageAsDoneUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, MarkMessageAsDoneUseCase.Params>() {

    data class Params(val messageId: String, val isDone: Boolean)

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * Only PARENT takes the pupil path; every other role marks by the current class id.
         */
        if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            messagesRepository.markMessageAsDoneByPupil(
                params.messageId, settingsRepository.getCurrentPupilId().first(), params.isDone
            )
        } else {
            messagesRepository.markMessageAsDone(
                params.messageId, settingsRepository.getCurrentClassId().first(), params.isDone
            )
        }
        /**
         * Empty signals success with no value, so callers must not read value from it.
         */
        return Result.Success.Empty
    }
}
