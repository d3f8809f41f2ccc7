package com.renvirix.domain.auth

import com.renvirix.data.entities.Users
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class LoginUseCase(
    private val authRepository: AuthRepository
) : BaseUseCase<Users, LoginUseCase.Params>() {

    /**
     * The repository stores the returned user, role, actor ids and tokens, as the login screen
     * does; the signed-in user is the value.
     */
    override suspend fun run(params: Params): Result<Users> {
        return Result.Success.Value(authRepository.login(params.email, params.password).user)
    }

    data class Params(
        val email: String,
        val password: String
    )
}
