/*
 * Resets a pupils list through the repository and returns the list it gives back, flagged for the
 * current user as owner or read-only.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList

import kotlinx.coroutines.flow.first

import com.renvirix.data.entities.PupilsLists

class ResetPupilsListsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<PupilsList, ResetPupilsListsUseCase.Params>() {

    override suspend fun run(params: Params): Result<PupilsList> {
        // Only the user's id is used, to compare against the reset list's creator.
        val user = settingsRepository.user.first()
        val list = pupilsRepository.resetPupilsLists(params.pupilsListId)
        val isOwner = list.createdBy == user.id
        // Same rule as when loading a list: only non-owners of a READ_ONLY list get isReadonly
        // true.
        val isReadonly = !isOwner && list.shareMode == PupilsLists.ShareMode.READ_ONLY
        return Result.Success.Value(PupilsList(list, isOwner, isReadonly))
    }

    data class Params(
        val pupilsListId: String
    )
}
