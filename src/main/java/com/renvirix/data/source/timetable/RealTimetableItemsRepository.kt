/*
 * Serves timetable items, lesson times and teacher absences by choosing per call between two
 * sources that share one interface. Each getter reads the remote source directly when withSync is
 * true. Otherwise it reads the local source and falls back to remote only if the local list is
 * empty. Results are returned as they come, and nothing here copies remote data into the local
 * source.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems

import java.util.Date

class RealTimetableItemsRepository(
    private val local: TimetableItemsDataSource,
    private val remote: TimetableItemsDataSource,
) : TimetableItemsRepository {

    override suspend fun getTimetableItems(schoolId: String, classId: String, withSync: Boolean, withCleanUp: Boolean): List<TimetableItems> {
        // withCleanUp is forwarded only on remote calls, while local reads keep the interface
        // default of false.
        if (withSync) return remote.getTimetableItems(schoolId, classId, withCleanUp = withCleanUp)
        val localItems = local.getTimetableItems(schoolId, classId)
        // An empty local list counts as a miss, so a class that truly has no items reaches the
        // remote source on every unsynced call.
        if (localItems.isEmpty()) {
            return remote.getTimetableItems(schoolId, classId, withCleanUp = withCleanUp)
        }

        return localItems
    }

    override suspend fun getTimetableItemsByTeacherId(schoolId: String, teacherId: String, withSync: Boolean, withCleanUp: Boolean): List<TimetableItems> {
        if (withSync) return remote.getTimetableItemsByTeacherId(schoolId, teacherId, withCleanUp = withCleanUp)
        val localItems = local.getTimetableItemsByTeacherId(schoolId, teacherId)
        if (localItems.isEmpty()) {
            return remote.getTimetableItemsByTeacherId(schoolId, teacherId, withCleanUp = withCleanUp)
        }

        return localItems
    }

    override suspend fun getLessonTimes(schoolId: String, withSync: Boolean): List<LessonTimes> {
        if (withSync) return remote.getLessonTimes(schoolId)
        val localItems = local.getLessonTimes(schoolId)
        if (localItems.isEmpty()) {
            return remote.getLessonTimes(schoolId)
        }

        return localItems
    }

    override suspend fun getTeacherAbsences(
        schoolId: String,
        dateFrom: Date,
        withSync: Boolean
    ): List<TeacherAbsences> {
        // dateFrom goes unchanged to whichever source is read, so both sources filter from the
        // same date.
        if (withSync) return remote.getTeacherAbsences(schoolId, dateFrom)
        val localItems = local.getTeacherAbsences(schoolId, dateFrom)
        if (localItems.isEmpty()) {
            return remote.getTeacherAbsences(schoolId, dateFrom)
        }

        return localItems
    }

}
