/*
 * Answers pupil, parent and pupils-list reads from persistenceFacade alone and never contacts the
 * server. Each read switches to Dispatchers.IO before touching the store. Any PupilsDataSource
 * call this class does not override keeps the interface's default.
 */
package com.renvirix.data.source.pupils.local

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.pupils.PupilsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serves the reads from the stored rows on Dispatchers.IO; writes go through the remote source.
 */
class PupilsLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : PupilsDataSource {

    /**
     * Reads only what persistence already holds, so parents that no sync has stored are missing
     * from the result.
     */
    override suspend fun getPupilParents(pupilId: String): List<ParentUser> =
        withContext(Dispatchers.IO) { persistenceFacade.getParents(pupilId) }

    /**
     * An empty list means the store holds no pupils for the class, not that the class is empty on
     * the server.
     */
    override suspend fun getPupils(classId: String): List<Pupils> =
        withContext(Dispatchers.IO) { persistenceFacade.getPupilsFromClass(classId) }

    /**
     * The facade gives null when the pupil is not stored; the repository then asks remote.
     */
    override suspend fun getPupil(id: String): Pupils? =
        withContext(Dispatchers.IO) { persistenceFacade.getPupilById(id) }

    /**
     * The return type is non-null, so unlike getPupil this read has no null miss to report.
     */
    override suspend fun getPupilsList(classId: String, pupilsListId: String): PupilsLists =
        withContext(Dispatchers.IO) { persistenceFacade.getPupilsListsById(pupilsListId) }

    override suspend fun getPupilsLists(classId: String): List<PupilsLists> =
        withContext(Dispatchers.IO) { persistenceFacade.getPupilsLists(classId) }

    override suspend fun getPupilsListItems(
        pupilsListId: String,
        isMarkedNamesHidden: Boolean
    ): List<PupilsListItems> = withContext(Dispatchers.IO) {
        // isMarkedNamesHidden is passed to the facade together with the list id, and the facade
        // returns the stored items accordingly.
        persistenceFacade.getPupilsListItemsByPupilsListsId(pupilsListId, isMarkedNamesHidden)
    }
}
