/*
 * Declares operations on pupils, their parents and pupil lists as interface methods with default
 * bodies that throw UnsupportedOperationException. An implementation overrides only the operations
 * it supports. A call to any other operation compiles but fails at run time. Unlike
 * PupilsRepository, these methods take no force flag, and every id is a non-null String.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists

// Every operation is unsupported unless an implementation overrides it.
interface PupilsDataSource {
    suspend fun getPupilParents(pupilId: String): List<ParentUser> {
        throw UnsupportedOperationException()
    }

    suspend fun getPupils(classId: String): List<Pupils> {
        throw UnsupportedOperationException()
    }

    suspend fun updatePupil(pupils: Pupils) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns Pupils? here, while PupilsRepository.getPupil returns a non-null Pupils.
     */
    suspend fun getPupil(id: String): Pupils? {
        throw UnsupportedOperationException()
    }

    suspend fun getPupilsList(classId: String, pupilsListId: String): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun getPupilsLists(classId: String): List<PupilsLists> {
        throw UnsupportedOperationException()
    }

    suspend fun savePupilsList(pupilsList: PupilsLists): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun resetPupilsLists(pupilsListId: String): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun deletePupilsLists(pupilsListId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun sendReminderPupilsLists(pupilsListId: String) {
        throw UnsupportedOperationException()
    }

    /**
     * isMarkedNamesHidden is required and has no default.
     */
    suspend fun getPupilsListItems(
        pupilsListId: String,
        isMarkedNamesHidden: Boolean
    ): List<PupilsListItems> {
        throw UnsupportedOperationException()
    }

    /**
     * Takes the full list of pupil ids and returns a PupilsLists.
     */
    suspend fun setPupilsListsPupilsIds(
        pupilsListId: String,
        pupilsIds: List<String>
    ): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun updatePupilsListItems(items: List<PupilsListItems>) {
        throw UnsupportedOperationException()
    }
}
