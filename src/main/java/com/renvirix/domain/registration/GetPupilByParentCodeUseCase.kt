package com.renvirix.domain.registration

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetPupilByParentCodeUseCase(
    private val registrationRepository: RegistrationRepository
) : BaseUseCase<Pupils, GetPupilByParentCodeUseCase.Params>() {

    /**
     * The pupil a parent code belongs to; an unknown code is a backend failure.
     */
    override suspend fun run(params: Params): Result<Pupils> {
        return Result.Success.Value(registrationRepository.getPupilByParentCode(params.code))
    }

    data class Params(val code: String)
}
