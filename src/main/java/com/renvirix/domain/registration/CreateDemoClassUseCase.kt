package com.renvirix.domain.registration

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class CreateDemoClassUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<String, CreateDemoClassUseCase.Params>() {

    /**
     * The backend mails the demo access to the address; the value is the demo class id, which
     * ResendDemoClassEmailUseCase takes.
     */
    override suspend fun run(params: Params): Result<String> {
        return Result.Success.Value(registrationRepository.createDemoClass(params.email))
    }

    data class Params(val email: String)
}
