package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList

import kotlinx.coroutines.flow.first

class SavePupilsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<String, SavePupilsListUseCase.Params>() {

    /**
     * Without a list a new one is created in the current class, owned by the current user. The
     * result is the id of the saved list.
     */
    override suspend fun run(params: Params): Result<String> {
        val user = settingsRepository.user.first()
        val pupilsLists = params.list?.pupilsLists ?: PupilsLists().apply {
            schoolClassId = settingsRepository.currentClassId.first()
            createdBy = user.id
        }
        pupilsLists.name = params.listName
        pupilsLists.shareMode = params.shareMode
        pupilsLists.updatedBy = user.id
        return Result.Success.Value(pupilsRepository.savePupilsList(pupilsLists).id)
    }

    data class Params(
        val list: PupilsList?,
        val listName: String,
        val shareMode: PupilsLists.ShareMode
    )
}
