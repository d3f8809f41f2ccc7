/*
 * Answers teacher-to-class and principal lookups from persistence, each on Dispatchers.IO, with
 * one facade call per method and its arguments passed straight through.
 */
package com.renvirix.data.source.teachertoclass.local

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.teachertoclass.TeacherToClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Answers the reads from the stored rows on Dispatchers.IO; saving is remote only.
 */
class TeacherToClassLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : TeacherToClassDataSource {

    /**
     * Null when the user has no stored link to the class; classId comes before userId, as in the
     * facade call.
     */
    override suspend fun getTeacherToClassByUserId(classId: String, userId: String): TeacherToClasses? =
        withContext(Dispatchers.IO) { persistenceFacade.getTeacherToClassesByUserId(classId, userId) }

    override suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> =
        withContext(Dispatchers.IO) { persistenceFacade.getTeacherToClassesByClassId(classId) }

    /**
     * Uses a different facade query from getTeachersToClass, getTeacherAndPrincipalsByClassId,
     * although both return TeacherToClasses rows.
     */
    override suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> =
        withContext(Dispatchers.IO) { persistenceFacade.getTeacherAndPrincipalsByClassId(classId) }

    /**
     * Keyed by school rather than class, and returns Principals rows instead of TeacherToClasses.
     */
    override suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> =
        withContext(Dispatchers.IO) { persistenceFacade.getPrincipalsBySchoolId(schoolId) }
}
