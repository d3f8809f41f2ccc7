/*
 * Takes the pupil id only for a parent, then hands the saved message id, the ids of the checked
 * participants and that pupil id to the repository.
 */
package com.renvirix.domain.messages

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.flow.first

/**
 * Sends a message saved before (SaveMessageUseCase) to the checked participants.
 */
class SendMessageAfterSaveUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SendMessageAfterSaveUseCase.Params>() {

    data class Params(val messageId: String, val recipients: List<SelectableParticipant>)

    override suspend fun run(params: Params): Result<Unit> {
        /**
         * Any role other than PARENT passes null as pupil id.
         */
        val pupilId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            settingsRepository.getCurrentPupilId().first()
        } else {
            null
        }
        /**
         * The filter keeps list order; when nothing is checked an empty id list is still sent.
         */
        messagesRepository.sendMessageAfterSave(
            params.messageId,
            params.recipients.filter { it.checked }.map { it.person.id },
            pupilId
        )
        return Result.Success.Empty
    }
}
