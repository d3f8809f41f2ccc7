package com.renvirix.data.model.foxdrive

/**
 * A FoxDrive link item, read by Gson from the downloaded JSON file {"name", "url", "description"}.
 */
data class FoxDriveLink(
    val name: String?,
    val url: String?,
    val description: String?
)
