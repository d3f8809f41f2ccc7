package com.renvirix.domain.messages

import com.renvirix.data.entities.UnreadMessageInfo
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Unread info for the current class and, for a parent, the current pupil (a teacher has none, and
 * an empty id is left out of the request).
 */
class GetUnreadMessagesInfoUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<UnreadMessageInfo, GetUnreadMessagesInfoUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<UnreadMessageInfo> {
        return messagesRepository.getUnreadMessagesInfo(
            settingsRepository.getCurrentClassId().first(),
            settingsRepository.getCurrentPupilId().first()
        )?.let { Result.Success.Value(it) } ?: Result.Success.Empty
    }
}
