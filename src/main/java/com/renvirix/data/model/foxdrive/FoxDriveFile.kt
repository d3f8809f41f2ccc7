package com.renvirix.data.model.foxdrive

/**
 * A local file to upload to FoxDrive: its path on the device and the name it gets there.
 */
data class FoxDriveFile(
    val path: String,
    val name: String
)
