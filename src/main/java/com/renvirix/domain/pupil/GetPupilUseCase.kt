/*
 * Loads one pupil by id from the pupils repository, passing the sync flag through, and wraps it as
 * a success value.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetPupilUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Pupils, GetPupilUseCase.Params>() {

    data class Params(
        val pupilId: String,
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<Pupils> =
        Result.Success.Value(pupilsRepository.getPupil(params.pupilId, params.withSync))
}
