/*
 * Loads one pupils list and its items for the current class and user, returning both with owner
 * and read-only flags. The per-list hide-marked-names setting is read once and passed into the
 * item query, which runs only after the list lookup succeeds.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList

import kotlinx.coroutines.flow.first

class GetPupilsListItemsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Pair<List<PupilsListItems>, PupilsList>, GetPupilsListItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Pair<List<PupilsListItems>, PupilsList>> {
        // first() takes just the current value of each settings flow, so later changes do not
        // affect this call.
        val classId = settingsRepository.currentClassId.first()
        val user = settingsRepository.user.first()
        val isMarkedHiddenFlow = settingsRepository.isMarkedNamesHidden(params.pupilsListId)
        val isMarkedHidden = isMarkedHiddenFlow.first()

        // A missing list ends the run with a 404 failure before any items are fetched.
        val list: PupilsLists =
            pupilsRepository.getPupilsList(classId, params.pupilsListId, params.withSync)
                ?: return Result.Failure.MobileServiceError(404, "not_found")

        val items = pupilsRepository.getPupilsListItems(
            params.pupilsListId,
            isMarkedHidden,
            params.withSync
        )
        val isOwner = list.createdBy == user.id
        // Read-only applies only to non-owners, so the owner of a READ_ONLY list still gets
        // isReadonly false.
        val isReadonly = !isOwner && list.shareMode == PupilsLists.ShareMode.READ_ONLY
        return Result.Success.Value(Pair(items, PupilsList(list, isOwner, isReadonly)))
    }

    data class Params(
        val pupilsListId: String,
        val withSync: Boolean
    )
}
