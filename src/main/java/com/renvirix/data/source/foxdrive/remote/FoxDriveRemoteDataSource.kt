/*
 * Implements the drive data source against the remote service, running every method body on the IO
 * dispatcher through withContext so callers can suspend from any thread. Reads follow a
 * sync-then-query path: the remote facade refreshes data for a class, parent folder and pupil, and
 * the persistence facade then answers from the local store. Renames, deletes, creates and updates
 * go straight to the remote facade. Downloads yield a local path, which is wrapped in a File for
 * plain items or parsed as JSON with Gson for links and notes.
 */
package com.renvirix.data.source.foxdrive.remote

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.entities.Participant
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.data.source.foxdrive.FoxDriveDataSource
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own; gson is used only by getLink and getNote to parse downloaded
 * JSON, and persistenceFacade is only ever read from here.
 */
class FoxDriveRemoteDataSource(
    private val gson: Gson,
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : FoxDriveDataSource {

    // Syncs the item's parent folder, then reloads the item from the local store
    override suspend fun getItem(itemId: String?): FoxDriveItems? {
        return withContext(Dispatchers.IO) {
            // The cached item is read first because its class, parent folder and pupil ids are
            // exactly the arguments the sync call needs to refresh the folder holding it.
            val item = persistenceFacade.getFoxDriveItem(itemId)
            remoteFacade.syncFoxDriveItems(
                item.schoolClassId,
                item.parentItemId,
                item.pupilId
            )
            // Reads again by the stored id so the result reflects whatever the sync just wrote,
            // rather than the copy fetched before it.
            persistenceFacade.getFoxDriveItem(item.id)
        }
    }

    override suspend fun getItems(
        schoolClassId: String?,
        parentItemId: String?,
        pupilId: String?
    ): List<FoxDriveItems> {
        return withContext(Dispatchers.IO) {
            // The sync must run before the query on the next line; swapping them would return the
            // list as it stood before this call refreshed it.
            remoteFacade.syncFoxDriveItems(schoolClassId, parentItemId, pupilId)
            persistenceFacade.getFoxDriveItemsList(schoolClassId, parentItemId, pupilId)
        }
    }

    override suspend fun renameItem(parentId: String?, itemId: String?, newName: String?) {
        return withContext(Dispatchers.IO) {
            remoteFacade.renameFoxDriveItem(parentId, itemId, newName)
        }
    }

    override suspend fun deleteItem(id: String?) {
        return withContext(Dispatchers.IO) {
            remoteFacade.deleteFoxDriveItem(id)
        }
    }

    override suspend fun createFolder(folder: FoxDriveFolder?) {
        return withContext(Dispatchers.IO) {
            remoteFacade.createFoxDriveFolder(folder)
        }
    }

    override suspend fun updateFolder(folder: FoxDriveFolder?) {
        return withContext(Dispatchers.IO) {
            remoteFacade.updateFoxDriveFolder(folder)
        }
    }

    override suspend fun createLink(
        folderId: String?,
        name: String?,
        url: String?,
        description: String?,
        pupilId: String?
    ) : FoxDriveItems {
        return withContext(Dispatchers.IO) {
            remoteFacade.createFoxDriveLink(folderId, name, url, description, pupilId)
        }
    }

    override suspend fun updateLink(
        id: String?,
        folderId: String?,
        name: String?,
        url: String?,
        description: String?,
        pupilId: String?
    ) : FoxDriveItems {
        return withContext(Dispatchers.IO) {
            remoteFacade.updateFoxDriveLink(
                id,
                folderId,
                name,
                url,
                description,
                pupilId
            )
        }
    }

    override suspend fun createNote(
        folderId: String?,
        name: String?,
        content: String?,
        pupilId: String?
    ) : FoxDriveItems {
        return withContext(Dispatchers.IO) {
            remoteFacade.createFoxDriveNote(folderId, name, content, pupilId)
        }
    }

    override suspend fun updateNote(
        id: String?,
        folderId: String?,
        name: String?,
        content: String?,
        pupilId: String?
    ) : FoxDriveItems {
        return withContext(Dispatchers.IO) {
            remoteFacade.updateFoxDriveNote(
                id,
                folderId,
                name,
                content,
                pupilId
            )
        }
    }

    override suspend fun downloadItem(
        id: String?,
        parentId: String?,
        classId: String?,
        size: Long
    ) : File {
        return withContext(Dispatchers.IO) {
            // Arguments go to the facade in class, parent, item order, the reverse of this
            // method's parameter order; the final false is the same flag that getLink and getNote
            // pass as true.
            File(
                remoteFacade.downloadFoxDriveItem(
                    classId,
                    parentId,
                    id,
                    size,
                    false
                )
            )
        }
    }

    override suspend fun getLink(
        id: String?,
        parentId: String?,
        classId: String?,
        size: Long
    ) : FoxDriveLink {
        return withContext(Dispatchers.IO) {
            val restoredLinkPath =
                remoteFacade.downloadFoxDriveItem(
                    classId,
                    parentId,
                    id,
                    size,
                    true
                )
            // Closing the JsonReader through use also closes the wrapped FileReader, so the file
            // handle on the downloaded path is released even if parsing throws.
            JsonReader(FileReader(restoredLinkPath)).use { reader ->
                gson.fromJson(reader, FoxDriveLink::class.java)
            }
        }
    }

    override suspend fun getNote(
        id: String?,
        parentId: String?,
        classId: String?,
        size: Long
    ) : FoxDriveNote {
        return withContext(Dispatchers.IO) {
            val restoredLinkPath =
                remoteFacade.downloadFoxDriveItem(
                    classId,
                    parentId,
                    id,
                    size,
                    true
                )
            // Same download-and-parse path as getLink, differing only in the target type,
            // FoxDriveNote.
            JsonReader(FileReader(restoredLinkPath)).use { reader ->
                gson.fromJson(reader, FoxDriveNote::class.java)
            }
        }
    }

    override suspend fun getFolderParticipants(id: String?) : List<Participant> {
        return withContext(Dispatchers.IO) {
            // toList turns whatever collection the facade returns into the List this method
            // declares.
            remoteFacade.getFoxDriveFolderParticipants(id).toList()
        }
    }

    override suspend fun uploadFiles(
        parentId: String?,
        files: List<FoxDriveFile>?,
        pupilId: String?
    ) : List<FoxDriveFileUploadResult> {
        return withContext(Dispatchers.IO) {
            // The whole batch goes to the facade in one call and its results are returned
            // unchanged; nothing here re-syncs the local store afterwards, so a fresh listing
            // needs a following getItems.
            remoteFacade.uploadFileToFoxDrive(
                parentId,
                files,
                pupilId
            )
        }
    }

}
