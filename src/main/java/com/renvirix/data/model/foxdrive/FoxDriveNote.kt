package com.renvirix.data.model.foxdrive

/**
 * A FoxDrive note item, read by Gson from the downloaded JSON file {"name", "content"}.
 */
data class FoxDriveNote(
    val name: String?,
    val content: String?
)
