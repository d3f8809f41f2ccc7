/*
 * Requests a password reset for the currently stored user, taking the email from that user and the
 * language from CommonUtils.getLocale().
 */
package com.renvirix.domain.user

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.CommonUtils

import kotlinx.coroutines.flow.firstOrNull

class ResetPasswordUseCase(
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Any, ResetPasswordUseCase.Params>() {

    public override suspend fun run(params: Params): Result<Any> {
        // Only the first value of the user flow is read. If the flow is empty or yields null, no
        // reset is requested, but the result is still an empty success.
        val user = settingsRepository.getUser().firstOrNull()
        user?.let {
            val email = it.email
            val lang = CommonUtils.getLocale().language
            userRepository.resetUserPassword(email, lang)
        }

        return Result.Success.Empty
    }

    class Params
}
