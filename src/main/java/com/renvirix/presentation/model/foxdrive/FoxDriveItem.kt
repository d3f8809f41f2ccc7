package com.renvirix.presentation.model.foxdrive

import java.util.Date

/**
 * A FoxDrive folder, file, link or note as the screens show it. isParent is true when the active
 * role is a parent; pupilId is then the pupil the parent acts for.
 */
data class FoxDriveItem(
    val id: String,
    val name: String,
    val itemType: ItemType,
    val itemSubType: ItemSubType,
    val accessType: AccessType,
    val parentItemId: String?,
    val pupilId: String?,
    val createdBy: String?,
    val creatorName: String?,
    val size: Long,
    val lastEditedDate: Date?,
    val numberOfParticipants: Int,
    val hasPreview: Boolean,
    val isParent: Boolean,
    val teachersAccessType: String? = null,
    val parentsAccessType: String? = null,
) {

    /**
     * Only plain files carry an extension; "report.pdf" gives "report" and ".pdf".
     */
    val nameWithoutExtension: String
        get() = if (itemType == ItemType.FILE && itemSubType == ItemSubType.FILE && name.contains('.')) name.substringBeforeLast('.') else name

    val extensionWithDot: String
        get() = name.removePrefix(nameWithoutExtension)

    enum class ItemType(val value: String) {
        FOLDER("Folder"), FILE("File");

        companion object {
            fun get(value: String?): ItemType = values().firstOrNull { it.value.equals(value, true) } ?: FILE
        }
    }

    enum class ItemSubType(val value: String) {
        FOLDER("Folder"), SUBMISSION_FOLDER("SubmissionFolder"), FILE("File"), LINK("Link"), NOTE("Note");

        companion object {
            fun get(value: String?): ItemSubType = values().firstOrNull { it.value.equals(value, true) } ?: FILE
        }
    }

    /**
     * Anything but "Full" reads as READ_ONLY, so an unknown value never grants editing.
     */
    enum class AccessType(val value: String) {
        FULL("Full"), READ_ONLY("ReadOnly");

        companion object {
            fun get(value: String?): AccessType = if (FULL.value.equals(value, true)) FULL else READ_ONLY
        }
    }
}
