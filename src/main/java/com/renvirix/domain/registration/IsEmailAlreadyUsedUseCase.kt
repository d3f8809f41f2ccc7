/*
 * Asks the registration repository whether an email address is already taken and wraps its answer
 * as a successful Boolean result.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class IsEmailAlreadyUsedUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Boolean, IsEmailAlreadyUsedUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        return Result.Success.Value(registrationRepository.isEmailAlreadyUsed(params.email))
    }

    data class Params(val email: String)
}
