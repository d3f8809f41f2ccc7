package com.renvirix.domain.registration

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ConnectTeacherUseCase(
    private val registrationRepository: RegistrationRepository,
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, ConnectTeacherUseCase.Params>() {

    /**
     * Connects the signed-in user to the class of the teacher code, then stores the renewed
     * session, which now holds the teacher role's token and actor id.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        registrationRepository.connectTeacher(params.code)
        val response = authRepository.checkToken()
        settingsRepository.setTokens(response.tokens)
        settingsRepository.setAllActorTypeIds(response.allActorTypeIds)
        settingsRepository.setUser(response.user)
        return Result.Success.Empty
    }

    data class Params(val code: String)
}
