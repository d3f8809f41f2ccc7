package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class LoginWithSsoUseCase(
    private val authRepository: AuthRepository
) : BaseUseCase<String, LoginWithSsoUseCase.Params>() {

    /**
     * A 403 means the SSO login for this id was not completed. On success the session is stored
     * as on a password login, and the token is the value.
     */
    override suspend fun run(params: Params): Result<String> {
        return Result.Success.Value(authRepository.loginWithSso(params.id).token.orEmpty())
    }

    /**
     * id is the random id the SSO page was opened with.
     */
    data class Params(val id: String)
}
