package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.flow.first

/**
 * Saves the message for the current class and sends it to the checked participants. recipients is
 * the whole list shown, so the recipients type is All when every one of them is checked.
 */
class SendMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SendMessageUseCase.Params>() {

    data class Params(val message: Messages, val recipients: List<SelectableParticipant>)

    override suspend fun run(params: Params): Result<Unit> {
        val recipientIds = params.recipients.filter { it.checked }.map { it.person.id }
        val message = params.message
        message.schoolClassId = settingsRepository.getCurrentClassId().first()
        message.recipientsType = if (recipientIds.size == params.recipients.size) "All" else "NotAll"
        message.setIsCompletedBySender(false)
        message.setIsActive(true)
        // A parent sends for the current pupil, a teacher to the parents of the chosen pupils
        val pupilId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            settingsRepository.getCurrentPupilId().first()
        } else {
            null
        }
        messagesRepository.sendMessage(message, recipientIds, pupilId)
        return Result.Success.Empty
    }
}
