/*
 * Declares the four suspend reads that both the local and the remote source implement, so the
 * repository can pick either one per call. withCleanUp defaults to false on the two timetable
 * reads, and that default is what the repository's local calls receive.
 */
package com.renvirix.data.source.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems

import java.util.Date

interface TimetableItemsDataSource {

    suspend fun getTimetableItems(schoolId: String, classId: String, withCleanUp: Boolean = false): List<TimetableItems>

    suspend fun getTimetableItemsByTeacherId(schoolId: String, teacherId: String, withCleanUp: Boolean = false): List<TimetableItems>

    suspend fun getLessonTimes(schoolId: String): List<LessonTimes>

    suspend fun getTeacherAbsences(schoolId: String, dateFrom: Date): List<TeacherAbsences>

}
