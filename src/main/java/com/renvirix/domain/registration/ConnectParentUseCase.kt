package com.renvirix.domain.registration

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ConnectParentUseCase(
    private val registrationRepository: RegistrationRepository,
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, ConnectParentUseCase.Params>() {

    /**
     * Connects the signed-in user to the pupil of the parent code, then stores the renewed
     * session, which now holds the parent role's token and actor id.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        registrationRepository.connectParent(params.code, params.relationship, params.approveRights)
        val response = authRepository.checkToken()
        settingsRepository.setTokens(response.tokens)
        settingsRepository.setAllActorTypeIds(response.allActorTypeIds)
        settingsRepository.setUser(response.user)
        return Result.Success.Empty
    }

    /**
     * relationship is the parent type (see Relationships); approveRights whether the user is a
     * legal guardian.
     */
    data class Params(
        val code: String,
        val relationship: String,
        val approveRights: Boolean
    )
}
