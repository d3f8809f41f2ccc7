/*
 * Declares the timetable reads: items by class or by teacher, lesson times, and teacher absences
 * from a date, each scoped to a school.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems

import java.util.Date

/**
 * withSync defaults to false, so callers get the stored rows whenever there are any.
 */
interface TimetableItemsRepository {

    /**
     * withCleanUp also defaults to false; only the remote source acts on it, deleting the stored
     * items between two pulls.
     */
    suspend fun getTimetableItems(
        schoolId: String,
        classId: String,
        withSync: Boolean = false,
        withCleanUp: Boolean = false
    ): List<TimetableItems>

    suspend fun getTimetableItemsByTeacherId(
        schoolId: String,
        teacherId: String,
        withSync: Boolean = false,
        withCleanUp: Boolean = false
    ): List<TimetableItems>

    suspend fun getLessonTimes(schoolId: String, withSync: Boolean = false): List<LessonTimes>

    suspend fun getTeacherAbsences(
        schoolId: String,
        dateFrom: Date,
        withSync: Boolean = false
    ): List<TeacherAbsences>
}
