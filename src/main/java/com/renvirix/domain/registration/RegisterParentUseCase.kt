/*
 * Hands every registration field from Params to the registration repository in one call, then
 * reports an empty success; the Nothing result type means no value ever comes back.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RegisterParentUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Nothing, RegisterParentUseCase.Params>() {

    /**
     * Creates the parent account for the parent code; the caller logs in afterwards.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        with(params) {
            // The arguments are passed by position and most share the String type, so their order
            // must match registerParent's parameters; a swap would still compile.
            registrationRepository.registerParent(
                code,
                relationship,
                approveRights,
                email,
                password,
                firstName,
                lastName,
                title,
                phoneNumber
            )
        }
        return Result.Success.Empty
    }

    data class Params(
        val code: String,
        val relationship: String,
        val approveRights: Boolean,
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val title: String,
        val phoneNumber: String
    )
}
