/*
 * Declares the reads and the save that callers use. Force defaults to false, so callers get
 * locally held data unless they ask.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses

interface TeacherToClassRepository {

    /**
     * The return type is non-null: RealTeacherToClassRepository throws RemoteFacadeException 404
     * instead of returning a missing record.
     */
    suspend fun getTeacherToClassByUserId(
        classId: String,
        userId: String,
        force: Boolean = false,
    ): TeacherToClasses

    suspend fun getTeachersToClass(
        classId: String,
        force: Boolean = false,
    ): List<TeacherToClasses>

    suspend fun getTeachersAndPrincipalsToClass(
        classId: String,
        force: Boolean = false,
    ): List<TeacherToClasses>

    suspend fun getPrincipalsToSchool(
        schoolId: String,
        force: Boolean = false,
    ): List<Principals>

    suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses)
}
