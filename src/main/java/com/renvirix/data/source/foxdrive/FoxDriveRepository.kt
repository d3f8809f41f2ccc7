/*
 * Defines the FoxDrive calls the rest of the app uses, taking non-null ids and names where the
 * source interface takes nullable ones. Only the two reads carry withSync. RealFoxDriveRepository
 * sends every other call, downloads included, to the remote source.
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
 * withSync defaults to false, so reads answer from the local store when it has the data.
 */
interface FoxDriveRepository {

    /**
     * The result is never null. When neither source finds the item, RealFoxDriveRepository throws
     * NoSuchElementException instead.
     */
    suspend fun getItem(itemId: String, withSync: Boolean = false): FoxDriveItems

    /**
     * parentItemId may be null and is passed through as given. With withSync true the local store
     * is not consulted at all.
     */
    suspend fun getItems(
        schoolClassId: String,
        parentItemId: String?,
        pupilId: String?,
        withSync: Boolean = false
    ): List<FoxDriveItems>

    /**
     * A rename needs the parentId as well as the itemId, while deleteItem needs only the id.
     */
    suspend fun renameItem(parentId: String, itemId: String, newName: String)

    suspend fun deleteItem(id: String)

    suspend fun createFolder(folder: FoxDriveFolder)

    suspend fun updateFolder(folder: FoxDriveFolder)

    suspend fun createLink(
        folderId: String,
        name: String,
        url: String,
        description: String,
        pupilId: String?
    ): FoxDriveItems

    suspend fun updateLink(
        id: String,
        folderId: String,
        name: String,
        url: String,
        description: String,
        pupilId: String?
    ): FoxDriveItems

    suspend fun createNote(folderId: String, name: String, content: String, pupilId: String?): FoxDriveItems

    suspend fun updateNote(
        id: String,
        folderId: String,
        name: String,
        content: String,
        pupilId: String?
    ): FoxDriveItems

    /**
     * parentId may be null here while classId may not. size is forwarded unchanged to the source.
     */
    suspend fun downloadItem(id: String, parentId: String?, classId: String, size: Long): File

    suspend fun getLink(id: String, parentId: String?, classId: String, size: Long): FoxDriveLink

    suspend fun getNote(id: String, parentId: String?, classId: String, size: Long): FoxDriveNote

    suspend fun getFolderParticipants(id: String): List<Participant>

    /**
     * The target folder id must be given, while pupilId stays nullable, as on the link and note
     * writes.
     */
    suspend fun uploadFiles(
        parentId: String,
        files: List<FoxDriveFile>,
        pupilId: String?
    ): List<FoxDriveFileUploadResult>
}
