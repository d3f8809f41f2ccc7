/*
 * Declares the FoxDrive operations a local or remote source can offer. RealFoxDriveRepository
 * calls the local source only for getItem and getItems and sends every other call to remote. A
 * default body therefore surfaces only when a source is wired into a role it does not fill.
 * Parameters here are nullable, while the repository always passes non-null ids and names.
 */
package com.renvirix.data.source.foxdrive

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.entities.Participant
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.data.model.foxdrive.FoxDriveNote
import java.io.File

/**
 * Each member throws UnsupportedOperationException unless overridden; the local source serves
 * only the two reads.
 */
interface FoxDriveDataSource {

    /**
     * A null result is how a source reports a miss. The repository then asks remote, and throws if
     * remote also gives null.
     */
    suspend fun getItem(itemId: String?): FoxDriveItems? = throw UnsupportedOperationException()

    /**
     * The repository treats an empty list from the local source as a miss and asks remote. So a
     * folder that is truly empty in the store is fetched again on every read without withSync.
     */
    suspend fun getItems(
        schoolClassId: String?,
        parentItemId: String?,
        pupilId: String?
    ): List<FoxDriveItems> = throw UnsupportedOperationException()

    /**
     * Unit is written out because the throw alone would infer Nothing, and an override returning
     * Unit could not replace a member typed Nothing.
     */
    suspend fun renameItem(parentId: String?, itemId: String?, newName: String?): Unit =
        throw UnsupportedOperationException()

    suspend fun deleteItem(id: String?): Unit = throw UnsupportedOperationException()

    suspend fun createFolder(folder: FoxDriveFolder?): Unit = throw UnsupportedOperationException()

    suspend fun updateFolder(folder: FoxDriveFolder?): Unit = throw UnsupportedOperationException()

    /**
     * Create and update of links and notes return a FoxDriveItems, while the folder calls return
     * Unit.
     */
    suspend fun createLink(
        folderId: String?,
        name: String?,
        url: String?,
        description: String?,
        pupilId: String?
    ): FoxDriveItems = throw UnsupportedOperationException()

    suspend fun updateLink(
        id: String?,
        folderId: String?,
        name: String?,
        url: String?,
        description: String?,
        pupilId: String?
    ): FoxDriveItems = throw UnsupportedOperationException()

    suspend fun createNote(
        folderId: String?,
        name: String?,
        content: String?,
        pupilId: String?
    ): FoxDriveItems = throw UnsupportedOperationException()

    suspend fun updateNote(
        id: String?,
        folderId: String?,
        name: String?,
        content: String?,
        pupilId: String?
    ): FoxDriveItems = throw UnsupportedOperationException()

    /**
     * downloadItem, getLink and getNote take the same four arguments, which the repository
     * forwards unchanged to remote.
     */
    suspend fun downloadItem(id: String?, parentId: String?, classId: String?, size: Long): File =
        throw UnsupportedOperationException()

    suspend fun getLink(id: String?, parentId: String?, classId: String?, size: Long): FoxDriveLink =
        throw UnsupportedOperationException()

    suspend fun getNote(id: String?, parentId: String?, classId: String?, size: Long): FoxDriveNote =
        throw UnsupportedOperationException()

    suspend fun getFolderParticipants(id: String?): List<Participant> =
        throw UnsupportedOperationException()

    /**
     * The upload results come back as a list, and the repository hands them to its caller
     * unchanged.
     */
    suspend fun uploadFiles(
        parentId: String?,
        files: List<FoxDriveFile>?,
        pupilId: String?
    ): List<FoxDriveFileUploadResult> = throw UnsupportedOperationException()
}
