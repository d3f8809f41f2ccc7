/*
 * Returns today's absence messages for the class currently selected in settings, wrapped unchanged
 * in a success result. The class id is read once from the settings flow before the repository
 * call, and withSync, default false, is passed along with it.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetTodayAbsenceMessagesUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<Messages>, GetTodayAbsenceMessagesUseCase.Params>() {

    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<Messages>> {
        val currentClass = settingsRepository.getCurrentClassId().first()

        return Result.Success.Value(
            messagesRepository
                .getTodayAbsenceMessages(currentClass, params.withSync)
        )
    }
}
