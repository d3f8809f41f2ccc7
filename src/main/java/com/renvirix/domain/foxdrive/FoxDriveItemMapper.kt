/*
 * Two helpers shared by the FoxDrive use cases: one reads settings for a parent's pupil id, the
 * other turns a stored item into the presentation model using that id.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import kotlinx.coroutines.flow.first

/**
 * The current pupil when the active role is a parent, else null. FoxDrive calls made by a parent
 * carry this pupil id.
 */
internal suspend fun SettingsRepository.getParentPupilId(): String? =
    if (getActiveRole().first() == RoleType.PARENT) getCurrentPupilId().first() else null

/**
 * Converts the type fields through each type's get, defaults a null name to empty and widens size
 * to Long; pupilId falls back to parentPupilId only when the item has none (item null, parent p1
 * gives p1), and isParent is true whenever parentPupilId is non-null.
 */
internal fun FoxDriveItems.toFoxDriveItem(parentPupilId: String?): FoxDriveItem {
    // This local shadows the receiver's itemType, so the folder check and the itemType argument
    // below use the converted value.
    val itemType = FoxDriveItem.ItemType.get(itemType)
    return FoxDriveItem(
        id = id,
        name = name.orEmpty(),
        itemType = itemType,
        itemSubType = if (itemSubType == null && itemType == FoxDriveItem.ItemType.FOLDER) {
            // Only a folder with no subtype gets this default; any other null subtype still goes
            // through ItemSubType.get.
            FoxDriveItem.ItemSubType.FOLDER
        } else {
            FoxDriveItem.ItemSubType.get(itemSubType)
        },
        accessType = FoxDriveItem.AccessType.get(accessType),
        parentItemId = parentItemId,
        pupilId = if (parentPupilId != null) pupilId ?: parentPupilId else pupilId,
        createdBy = createdBy,
        creatorName = creatorName,
        size = size.toLong(),
        lastEditedDate = lastEditedDate,
        numberOfParticipants = numberOfParticipants,
        hasPreview = isHasPreview,
        isParent = parentPupilId != null,
        teachersAccessType = teachersAccessType,
        parentsAccessType = parentsAccessType,
    )
}
