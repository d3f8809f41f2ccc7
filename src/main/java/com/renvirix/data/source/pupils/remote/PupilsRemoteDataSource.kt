package com.renvirix.data.source.pupils.remote

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.pupils.PupilsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads pull from the server into persistence and then answer from persistence; writes go to the
 * server. Every call runs on Dispatchers.IO.
 */
class PupilsRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : PupilsDataSource {

    /**
     * Pulls the pupil's parent links and the users, since the parents are read from both tables.
     */
    override suspend fun getPupilParents(pupilId: String): List<ParentUser> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncParentToChild(pupilId)
            remoteFacade.syncUsers()
            persistenceFacade.getParents(pupilId)
        }

    override suspend fun getPupils(classId: String): List<Pupils> = withContext(Dispatchers.IO) {
        remoteFacade.syncPupilsByClassId(classId)
        persistenceFacade.getPupilsFromClass(classId)
    }

    override suspend fun updatePupil(pupils: Pupils) = withContext(Dispatchers.IO) {
        remoteFacade.updatePupil(pupils)
    }

    override suspend fun getPupil(id: String): Pupils? = withContext(Dispatchers.IO) {
        remoteFacade.syncPupil(id)
        persistenceFacade.getPupil(id)
    }

    override suspend fun getPupilsList(classId: String, pupilsListId: String): PupilsLists =
        withContext(Dispatchers.IO) {
            remoteFacade.syncPupilsLists(classId)
            persistenceFacade.getPupilsListsByListId(pupilsListId)
        }

    override suspend fun getPupilsLists(classId: String): List<PupilsLists> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncPupilsLists(classId)
            persistenceFacade.getPupilsLists(classId)
        }

    override suspend fun savePupilsList(pupilsList: PupilsLists): PupilsLists =
        withContext(Dispatchers.IO) { remoteFacade.insertOrUpdatePupilsLists(pupilsList) }

    override suspend fun resetPupilsLists(pupilsListId: String): PupilsLists =
        withContext(Dispatchers.IO) { remoteFacade.resetPupilsLists(pupilsListId) }

    override suspend fun deletePupilsLists(pupilsListId: String) = withContext(Dispatchers.IO) {
        remoteFacade.deletePupilsLists(pupilsListId)
    }

    override suspend fun sendReminderPupilsLists(pupilsListId: String) =
        withContext(Dispatchers.IO) { remoteFacade.sendReminderPupilsLists(pupilsListId) }

    override suspend fun getPupilsListItems(
        pupilsListId: String,
        isMarkedNamesHidden: Boolean
    ): List<PupilsListItems> = withContext(Dispatchers.IO) {
        remoteFacade.syncPupilsListsItems(pupilsListId)
        persistenceFacade.getPupilsListItemsByPupilsListsId(pupilsListId, isMarkedNamesHidden)
    }

    override suspend fun setPupilsListsPupilsIds(
        pupilsListId: String,
        pupilsIds: List<String>
    ): PupilsLists = withContext(Dispatchers.IO) {
        remoteFacade.setPupilsListsPupilsIds(pupilsListId, pupilsIds)
    }

    /**
     * The facade has no call for this: the changed items are written to the sync table, then the
     * pending operations are pushed to the server. The given items then take the versions the
     * server gave the stored ones, so the next save of the same list is not refused.
     */
    override suspend fun updatePupilsListItems(items: List<PupilsListItems>) =
        withContext(Dispatchers.IO) {
            persistenceFacade.updatePupilsListItems(items)
            remoteFacade.push()
            val stored = items.firstOrNull()?.let { persistenceFacade.getPupilsListItemsByPupilsListsId(it.pupilsListId) }.orEmpty()
            items.forEach { item -> stored.find { it.id == item.id }?.let { item.version = it.version } }
        }
}
