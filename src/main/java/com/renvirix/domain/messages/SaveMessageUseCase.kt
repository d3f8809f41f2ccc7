/*
 * Fills in the class, recipients type and state flags on the caller's message, saves it through
 * the repository, then uploads any attachments under the id the save returned.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.flow.first

/**
 * Saves a new message of the current class on the backend and uploads its attachments. It is not
 * sent yet (SendMessageAfterSaveUseCase does that with the returned message's id).
 */
class SaveMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository,
    private val fileHelper: FileHelper
) : BaseUseCase<Messages, SaveMessageUseCase.Params>() {

    data class Params(
        val message: Messages,
        val attachments: List<AttachmentFile>,
        val recipients: List<SelectableParticipant>
    )

    override suspend fun run(params: Params): Result<Messages> {
        val message = params.message
        /**
         * These setters change params.message itself, so the caller's object carries the new
         * values after run.
         */
        message.schoolClassId = settingsRepository.getCurrentClassId().first()
        message.recipientsType =
            if (params.recipients.all { it.checked }) "All" else "NotAll"
        message.setIsCompletedBySender(false)
        message.setIsActive(true)
        val savedMessage = messagesRepository.saveMessage(message)
        /**
         * Uploading needs savedMessage.id, so it can only follow saveMessage; with no attachments
         * getFilePathToSend is not called.
         */
        if (params.attachments.isNotEmpty()) {
            messagesRepository.sendAttachmentsToMessage(
                savedMessage.id,
                fileHelper.getFilePathToSend(savedMessage.id, params.attachments)
            )
        }
        return Result.Success.Value(savedMessage)
    }
}
