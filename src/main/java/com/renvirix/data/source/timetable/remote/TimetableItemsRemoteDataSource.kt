/*
 * Implements the timetable reads by syncing from the backend and then reading persistence on
 * Dispatchers.IO. The two item reads can clear their stored slice before a second sync, while
 * lesson times and absences each take a single sync followed by a read.
 */
package com.renvirix.data.source.timetable.remote

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.timetable.TimetableItemsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pulls from the server into persistence, then answers from persistence. With withCleanUp the
 * stored items of that class or teacher are deleted between two pulls, so items removed on the
 * server disappear too, and a first pull that fails leaves them stored.
 */
class TimetableItemsRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade,
) : TimetableItemsDataSource {

    override suspend fun getTimetableItems(schoolId: String, classId: String, withCleanUp: Boolean): List<TimetableItems> =
        withContext(Dispatchers.IO) {
            if (withCleanUp) {
                // With withCleanUp true one call runs sync, delete, sync, read, which is two
                // network pulls instead of one.
                remoteFacade.syncTimetableItems(schoolId, classId)
                // Scoped by the same schoolId and classId as the syncs around it.
                persistenceFacade.deleteTimeTableItemsByClassId(schoolId, classId)
            }
            // Runs in both modes, so the read below always follows a completed sync.
            remoteFacade.syncTimetableItems(schoolId, classId)
            persistenceFacade.getTimetableItems(schoolId, classId)
        }

    override suspend fun getTimetableItemsByTeacherId(schoolId: String, teacherId: String, withCleanUp: Boolean): List<TimetableItems> =
        withContext(Dispatchers.IO) {
            if (withCleanUp) {
                remoteFacade.syncTimetableItemsByTeacherId(schoolId, teacherId)
                // Same pattern as the class read, scoped by teacher id instead of class id.
                persistenceFacade.deleteTimeTableItemsByTeacherId(schoolId, teacherId)
            }
            remoteFacade.syncTimetableItemsByTeacherId(schoolId, teacherId)
            persistenceFacade.getTimetableItemsByTeacherId(schoolId, teacherId)
        }

    override suspend fun getLessonTimes(schoolId: String): List<LessonTimes> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncLessonTimes(schoolId)
            persistenceFacade.getLessonTimes(schoolId)
        }

    override suspend fun getTeacherAbsences(schoolId: String, dateFrom: Date): List<TeacherAbsences> =
        withContext(Dispatchers.IO) {
            // dateFrom goes to both the sync and the read, so the two cover the same starting
            // date.
            remoteFacade.syncTeacherAbsences(schoolId, dateFrom)
            persistenceFacade.getTeacherAbsences(schoolId, dateFrom)
        }
}
