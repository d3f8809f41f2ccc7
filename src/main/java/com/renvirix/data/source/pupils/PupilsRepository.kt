/*
 * Declares the suspend contract for pupils, their parents and pupil lists, with the same method
 * names as PupilsDataSource but with no default bodies, so every implementation must supply all of
 * them. Each read adds a force flag that defaults to false. savePupilsList, resetPupilsLists and
 * setPupilsListsPupilsIds return a PupilsLists.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists

interface PupilsRepository {
    suspend fun getPupilParents(pupilId: String, force: Boolean = false): List<ParentUser>

    suspend fun getPupils(classId: String, force: Boolean = false): List<Pupils>

    suspend fun updatePupil(pupils: Pupils)

    /**
     * Non-null return, unlike the nullable getPupil in PupilsDataSource.
     */
    suspend fun getPupil(id: String, force: Boolean = false): Pupils

    suspend fun getPupilsList(
        classId: String,
        pupilsListId: String,
        force: Boolean = false
    ): PupilsLists

    suspend fun getPupilsLists(classId: String, force: Boolean = false): List<PupilsLists>

    suspend fun savePupilsList(pupilsList: PupilsLists): PupilsLists

    suspend fun resetPupilsLists(pupilsListId: String): PupilsLists

    suspend fun deletePupilsLists(pupilsListId: String)

    suspend fun sendReminderPupilsLists(pupilsListId: String)

    /**
     * force comes after isMarkedNamesHidden, so a call with two arguments keeps its default.
     */
    suspend fun getPupilsListItems(
        pupilsListId: String,
        isMarkedNamesHidden: Boolean,
        force: Boolean = false
    ): List<PupilsListItems>

    suspend fun setPupilsListsPupilsIds(
        pupilsListId: String,
        pupilsIds: List<String>
    ): PupilsLists

    suspend fun updatePupilsListItems(items: List<PupilsListItems>)
}
