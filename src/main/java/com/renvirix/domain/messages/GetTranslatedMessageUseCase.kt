/*
 * Takes the first user emitted by settings, derives a language code from it, and returns the
 * repository's translation of the message as a success value.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.CommonUtils
import kotlinx.coroutines.flow.firstOrNull

/**
 * Translates a message into the user's language, or the app locale's when the user has none.
 */
class GetTranslatedMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Messages, GetTranslatedMessageUseCase.Params>() {

    data class Params(val messageId: String)

    override suspend fun run(params: Params): Result<Messages> {
        /**
         * firstOrNull reads only the first emission; no user, a null code or an empty code all
         * fall back to the locale's language.
         */
        val languageCode = settingsRepository.getUser().firstOrNull()?.languageCode
            .takeUnless { it.isNullOrEmpty() } ?: CommonUtils.getLocale().language
        return Result.Success.Value(messagesRepository.translateMessage(params.messageId, languageCode))
    }
}
