package com.renvirix.domain.auth

import com.renvirix.data.entities.Users
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class CheckTokenUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Users, CheckTokenUseCase.Params>() {

    /**
     * Checks the stored token with the backend; a rejected or missing token is a failure. On
     * success the renewed tokens and the user are stored, as the session check screen does.
     */
    override suspend fun run(params: Params): Result<Users> {
        val response = authRepository.checkToken()
        settingsRepository.setTokens(response.tokens)
        settingsRepository.setUser(response.user)
        return Result.Success.Value(response.user)
    }

    class Params
}
