/*
 * Asks the user repository to resend the validation email for the given address and returns an
 * empty success. Any exception from that call propagates to the caller.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ConfirmEmailUseCase(
    private val userRepository: UserRepository,
) : BaseUseCase<Nothing, ConfirmEmailUseCase.Params>() {

    public override suspend fun run(params: Params): Result.Success.Empty {
        userRepository.resendValidationEmailUser(params.email)

        return Result.Success.Empty
    }

    data class Params(val email: String)
}
