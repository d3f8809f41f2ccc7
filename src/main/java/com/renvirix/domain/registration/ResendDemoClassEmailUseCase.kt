/*
 * Asks the registration repository to resend the email for one demo class, identified by its id,
 * and reports success without a value.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ResendDemoClassEmailUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Nothing, ResendDemoClassEmailUseCase.Params>() {

    override suspend fun run(params: Params): Result<Nothing> {
        registrationRepository.resendDemoClassEmail(params.demoClassId)

        // Reached only if the repository call returns without throwing.
        return Result.Success.Empty
    }

    data class Params(
        val demoClassId: String
    )
}
