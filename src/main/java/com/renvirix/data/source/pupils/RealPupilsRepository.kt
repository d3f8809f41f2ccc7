/*
 * Serves pupil, parent and pupils-list data by choosing between two sources of the same
 * PupilsDataSource type, one local and one remote. Each read with force set goes straight to
 * remote. Otherwise it asks local first and falls back to remote when local gives null or an empty
 * list. Every write and action call goes only to remote, and this class never writes to local.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.RemoteFacadeException

/**
 * PupilsRepository default implementation.
 */
class RealPupilsRepository(
    private val local: PupilsDataSource,
    private val remote: PupilsDataSource
) : PupilsRepository {
    /**
     * An empty local list counts as a miss, so a class that really has no pupils sends each
     * non-forced call on to remote.
     */
    override suspend fun getPupils(classId: String, force: Boolean): List<Pupils> {
        if (force) {
            return remote.getPupils(classId)
        }

        val pupils = local.getPupils(classId)
        return when {
            pupils.isNotEmpty() -> pupils
            else -> remote.getPupils(classId)
        }
    }

    override suspend fun getPupil(id: String, force: Boolean): Pupils {
        if (force) {
            // A null from remote becomes RemoteFacadeException with code 404 and an empty message,
            // so callers never receive null.
            return remote.getPupil(id) ?: throw RemoteFacadeException(404, "")
        }

        val pupil = local.getPupil(id)
        return when {
            pupil != null -> pupil
            else -> remote.getPupil(id) ?: throw RemoteFacadeException(404, "")
        }
    }

    /**
     * Same rule as getPupils: an empty local parent list falls through to remote.
     */
    override suspend fun getPupilParents(pupilId: String, force: Boolean): List<ParentUser> {
        if (force) {
            return remote.getPupilParents(pupilId)
        }

        val parentList = local.getPupilParents(pupilId)
        return when {
            parentList.isNotEmpty() -> parentList
            else -> remote.getPupilParents(pupilId)
        }
    }

    /**
     * Only remote receives the change; local is not touched here, so later non-forced reads may
     * still return what local already held.
     */
    override suspend fun updatePupil(pupils: Pupils) {
        remote.updatePupil(pupils)
    }

    override suspend fun savePupilsList(pupilsList: PupilsLists): PupilsLists {
        return remote.savePupilsList(pupilsList)
    }

    override suspend fun setPupilsListsPupilsIds(
        pupilsListId: String,
        pupilsIds: List<String>
    ): PupilsLists {
        return remote.setPupilsListsPupilsIds(pupilsListId, pupilsIds)
    }

    override suspend fun resetPupilsLists(pupilsListId: String): PupilsLists {
        return remote.resetPupilsLists(pupilsListId)
    }

    override suspend fun deletePupilsLists(pupilsListId: String) {
        return remote.deletePupilsLists(pupilsListId)
    }

    override suspend fun sendReminderPupilsLists(pupilsListId: String) {
        remote.sendReminderPupilsLists(pupilsListId)
    }

    override suspend fun updatePupilsListItems(items: List<PupilsListItems>) {
        remote.updatePupilsListItems(items)
    }

    override suspend fun getPupilsListItems(
        pupilsListId: String,
        isMarkedNamesHidden: Boolean,
        force: Boolean
    ): List<PupilsListItems> {
        if (force) {
            return remote.getPupilsListItems(pupilsListId, isMarkedNamesHidden)
        }

        // The null-tolerant check below lets a null from local fall through to remote just like an
        // empty list.
        val pupilsListsItems = local.getPupilsListItems(pupilsListId, isMarkedNamesHidden)
        return when {
            !pupilsListsItems.isNullOrEmpty() -> pupilsListsItems
            else -> remote.getPupilsListItems(pupilsListId, isMarkedNamesHidden)
        }
    }

    override suspend fun getPupilsList(
        classId: String,
        pupilsListId: String,
        force: Boolean
    ): PupilsLists {
        if (force) {
            return remote.getPupilsList(classId, pupilsListId)
        }

        val pupilsList = local.getPupilsList(classId, pupilsListId)
        // Only a null from local causes a remote call; any pupils list local returns is used as
        // is.
        return pupilsList ?: remote.getPupilsList(classId, pupilsListId)
    }

    /**
     * Same empty-means-miss rule as getPupils, here for pupils lists.
     */
    override suspend fun getPupilsLists(classId: String, force: Boolean): List<PupilsLists> {
        if (force) {
            return remote.getPupilsLists(classId)
        }

        val pupilsLists = local.getPupilsLists(classId)
        return when {
            pupilsLists.isNotEmpty() -> pupilsLists
            else -> remote.getPupilsLists(classId)
        }
    }

}
