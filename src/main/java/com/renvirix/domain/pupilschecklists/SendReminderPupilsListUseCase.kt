/*
 * Asks the pupils repository to send a reminder for one checklist and returns Empty when that call
 * returns without throwing.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SendReminderPupilsListUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, SendReminderPupilsListUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        pupilsRepository.sendReminderPupilsLists(params.pupilsListId)
        return Result.Success.Empty
    }

    data class Params(
        val pupilsListId: String
    )
}
