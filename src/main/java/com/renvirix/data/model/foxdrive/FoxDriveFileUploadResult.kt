package com.renvirix.data.model.foxdrive

/**
 * Outcome of one file of an upload, in request order. Error marks a file the server rejected.
 */
sealed class FoxDriveFileUploadResult {
    abstract val fileName: String

    data class Success(override val fileName: String) : FoxDriveFileUploadResult()

    data class Error(override val fileName: String) : FoxDriveFileUploadResult()
}
