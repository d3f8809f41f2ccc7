/*
 * Checks an invitation code through the registration repository and returns the organization
 * information it yields, wrapped as a successful result.
 */
package com.renvirix.domain.registration

import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ValidateInvitationCodeUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<OrganizationInfo, ValidateInvitationCodeUseCase.Params>() {

    override suspend fun run(params: Params): Result<OrganizationInfo> {
        val organizationInfo = registrationRepository.isInvitationCodeValid(params.code)

        // The repository's OrganizationInfo is wrapped as is; this method adds no failure result
        // of its own, so an exception from the call propagates out of run.
        return Result.Success.Value(organizationInfo)
    }

    data class Params(val code: String)
}
