/*
 * Clears the locally stored user info through the settings repository, then logs out through the
 * auth repository, and returns an empty success. Params carries no data.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearUserInfoUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Any, ClearUserInfoUseCase.Params>() {

    public override suspend fun run(params: Params): Result<Any> {
        settingsRepository.clearUserInfo()
        authRepository.logout()

        return Result.Success.Empty
    }

    class Params
}
