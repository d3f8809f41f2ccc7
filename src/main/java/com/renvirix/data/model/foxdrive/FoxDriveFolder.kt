package com.renvirix.data.model.foxdrive

/**
 * Body of the create and update folder APIs (sent with nulls). id is null for a new folder; the
 * access types take the values of FoxDriveItems.teachersAccessType/parentsAccessType, and the
 * participant lists name who may see a restricted folder.
 */
data class FoxDriveFolder(
    val id: String?,
    val name: String,
    val parentItemId: String?,
    val schoolClassId: String,
    val teachersAccessType: String?,
    val parentsAccessType: String?,
    val pupilIds: List<String>,
    val teacherIds: List<String>
)
