package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetPackageForInvitationCodeErrorUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<String, GetPackageForInvitationCodeErrorUseCase.Params>() {

    /**
     * For a code this app rejects: the application type of the school the code belongs to, so
     * the user can be sent to that app.
     */
    override suspend fun run(params: Params): Result<String> {
        return Result.Success.Value(registrationRepository.getInvitationCodeApplicationType(params.code))
    }

    data class Params(val code: String)
}
