package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import kotlinx.coroutines.flow.first

/**
 * Items of one folder of the current class (folderId null: the main folder), folders first, then
 * in the stored sort order.
 */
class GetFoxDriveItemsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<List<FoxDriveItem>, GetFoxDriveItemsListUseCase.Params>() {

    data class Params(
        val withSync: Boolean = false,
        val folderId: String? = null
    )

    override suspend fun run(params: Params): Result<List<FoxDriveItem>> {
        val classId = settingsRepository.getCurrentClassId().first()
        val parentPupilId = settingsRepository.getParentPupilId()
        val items = foxDriveRepository
            .getItems(classId, params.folderId, parentPupilId, params.withSync)
            // The local read of the main folder returns every level, so keep the top level only.
            .filter { params.folderId != null || it.parentItemId == null }
            .map { it.toFoxDriveItem(parentPupilId) }
        val order: Comparator<FoxDriveItem> = when (settingsRepository.getFoxDriveSortType()) {
            SortType.NAME_ASCENDING -> compareBy { it.name.lowercase() }
            SortType.NAME_DESCENDING -> compareByDescending { it.name.lowercase() }
            SortType.LAST_EDITED_ASCENDING -> compareBy { it.lastEditedDate }
            SortType.LAST_EDITED_DESCENDING -> compareByDescending { it.lastEditedDate }
        }
        return Result.Success.Value(
            items.sortedWith(compareBy<FoxDriveItem> { it.itemType != FoxDriveItem.ItemType.FOLDER }.then(order))
        )
    }
}
