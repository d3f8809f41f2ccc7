/*
 * Picks between two FoxDriveDataSource instances that share one interface, so which source plays
 * which role is decided only by the constructor arguments. Only getItem and getItems ever call
 * local. Every other method is a one-line delegation to remote, so its result and its exceptions
 * reach the caller unchanged. Nothing in this class writes to local.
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
 * Reads go local first (an empty local list counts as a miss); every write and download goes to
 * remote.
 */
class RealFoxDriveRepository(
    private val local: FoxDriveDataSource,
    private val remote: FoxDriveDataSource,
) : FoxDriveRepository {

    /**
     * The elvis belongs to the else branch. With withSync true only remote is asked; otherwise
     * local is tried, then remote when local gives null. For example, with withSync false and both
     * sources returning null, it throws NoSuchElementException naming the id. With withSync true
     * and remote returning null, it throws without ever trying local.
     */
    override suspend fun getItem(itemId: String, withSync: Boolean): FoxDriveItems =
        (if (withSync) remote.getItem(itemId) else local.getItem(itemId) ?: remote.getItem(itemId))
            ?: throw NoSuchElementException("FoxDrive item $itemId")

    override suspend fun getItems(
        schoolClassId: String,
        parentItemId: String?,
        pupilId: String?,
        withSync: Boolean
    ): List<FoxDriveItems> {
        // Remote's list is returned even when it is empty, so a forced refresh can yield no items.
        if (withSync) return remote.getItems(schoolClassId, parentItemId, pupilId)
        // ifEmpty calls remote only when the local list is empty. A non-empty local list is
        // returned as is. For example, if local holds 2 items, remote is never called; if local
        // holds 0, remote's answer is returned, and that may also be empty.
        return local.getItems(schoolClassId, parentItemId, pupilId).ifEmpty {
            remote.getItems(schoolClassId, parentItemId, pupilId)
        }
    }

    /**
     * This class writes nothing to local after a remote write. Pass withSync true on the next read
     * to skip the local list.
     */
    override suspend fun renameItem(parentId: String, itemId: String, newName: String) =
        remote.renameItem(parentId, itemId, newName)

    override suspend fun deleteItem(id: String) = remote.deleteItem(id)

    override suspend fun createFolder(folder: FoxDriveFolder) = remote.createFolder(folder)

    override suspend fun updateFolder(folder: FoxDriveFolder) = remote.updateFolder(folder)

    override suspend fun createLink(
        folderId: String,
        name: String,
        url: String,
        description: String,
        pupilId: String?
    ): FoxDriveItems = remote.createLink(folderId, name, url, description, pupilId)

    override suspend fun updateLink(
        id: String,
        folderId: String,
        name: String,
        url: String,
        description: String,
        pupilId: String?
    ): FoxDriveItems = remote.updateLink(id, folderId, name, url, description, pupilId)

    override suspend fun createNote(
        folderId: String,
        name: String,
        content: String,
        pupilId: String?
    ): FoxDriveItems = remote.createNote(folderId, name, content, pupilId)

    override suspend fun updateNote(
        id: String,
        folderId: String,
        name: String,
        content: String,
        pupilId: String?
    ): FoxDriveItems = remote.updateNote(id, folderId, name, content, pupilId)

    /**
     * Downloads never check local, so each one asks remote.
     */
    override suspend fun downloadItem(id: String, parentId: String?, classId: String, size: Long): File =
        remote.downloadItem(id, parentId, classId, size)

    override suspend fun getLink(id: String, parentId: String?, classId: String, size: Long): FoxDriveLink =
        remote.getLink(id, parentId, classId, size)

    override suspend fun getNote(id: String, parentId: String?, classId: String, size: Long): FoxDriveNote =
        remote.getNote(id, parentId, classId, size)

    /**
     * Participants come from remote on every call.
     */
    override suspend fun getFolderParticipants(id: String): List<Participant> =
        remote.getFolderParticipants(id)

    override suspend fun uploadFiles(
        parentId: String,
        files: List<FoxDriveFile>,
        pupilId: String?
    ): List<FoxDriveFileUploadResult> = remote.uploadFiles(parentId, files, pupilId)
}
