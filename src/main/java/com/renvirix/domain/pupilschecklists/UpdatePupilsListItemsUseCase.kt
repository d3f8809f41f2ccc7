/*
 * Hands a list of checklist items to the pupils repository to update and returns Empty when that
 * call returns without throwing.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class UpdatePupilsListItemsUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, UpdatePupilsListItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        pupilsRepository.updatePupilsListItems(params.items)
        return Result.Success.Empty
    }

    data class Params(
        val items: List<PupilsListItems>
    )
}
