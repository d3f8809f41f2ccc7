/*
 * Serves every timetable read from the stored rows on Dispatchers.IO, passing ids and dates
 * straight to persistence without any sync.
 */
package com.renvirix.data.source.timetable.local

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.timetable.TimetableItemsDataSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored rows on Dispatchers.IO. withCleanUp has no meaning here and is ignored.
 */
class TimetableItemsLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : TimetableItemsDataSource {

    override suspend fun getTimetableItems(schoolId: String, classId: String, withCleanUp: Boolean): List<TimetableItems> =
        withContext(Dispatchers.IO) { persistenceFacade.getTimetableItems(schoolId, classId) }

    /**
     * Same as the class read but keyed by teacher; withCleanUp is accepted only to match the
     * interface.
     */
    override suspend fun getTimetableItemsByTeacherId(schoolId: String, teacherId: String, withCleanUp: Boolean): List<TimetableItems> =
        withContext(Dispatchers.IO) { persistenceFacade.getTimetableItemsByTeacherId(schoolId, teacherId) }

    override suspend fun getLessonTimes(schoolId: String): List<LessonTimes> =
        withContext(Dispatchers.IO) { persistenceFacade.getLessonTimes(schoolId) }

    /**
     * dateFrom is passed on unchanged; how it bounds the absences is left to the persistence
     * query.
     */
    override suspend fun getTeacherAbsences(schoolId: String, dateFrom: Date): List<TeacherAbsences> =
        withContext(Dispatchers.IO) { persistenceFacade.getTeacherAbsences(schoolId, dateFrom) }
}
