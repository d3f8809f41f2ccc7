package com.renvirix.domain.systemmessages

import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetSystemMessagesUseCase(
    private val systemMessagesRepository: SystemMessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<SystemMessages>, GetSystemMessagesUseCase.Params>() {

    /**
     * The system messages to show now, newest first: unread ones, critical updates only for a
     * newer version, and interview messages only for the current class and pupil.
     */
    override suspend fun run(params: Params): Result<List<SystemMessages>> {
        val messages = systemMessagesRepository.getSystemMessages(params.withSync)
        val validators = listOf<SystemMessages.Validator>(
            SystemMessages.VersionValidator(),
            SystemMessages.NonReadValidator(),
            SystemMessages.PupilValidator(settingsRepository.getCurrentPupilId().first()),
            SystemMessages.SchoolClassValidator(settingsRepository.getCurrentClassId().first())
        )
        return Result.Success.Value(messages.filter { message -> validators.all { it.process(message) } })
    }

    /**
     * With sync the messages are pulled from the backend first.
     */
    data class Params(val withSync: Boolean = false)
}
