/*
 * Registers a teacher by passing the seven fields of Params to the registration repository, then
 * reports success without a value.
 */
package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RegisterTeacherUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Nothing, RegisterTeacherUseCase.Params>() {

    override suspend fun run(params: Params): Result<Nothing> {
        with(params) {
            // The arguments are positional, so their order must match the repository method's
            // parameter order.
            registrationRepository.registerTeacher(
                code,
                email,
                password,
                firstName,
                lastName,
                title,
                phoneNumber
            )
        }

        // Success.Empty is returned whenever registerTeacher returns normally; an exception from
        // it leaves run before this line.
        return Result.Success.Empty
    }

    data class Params(
        val code: String,
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val title: String,
        val phoneNumber: String
    )
}
