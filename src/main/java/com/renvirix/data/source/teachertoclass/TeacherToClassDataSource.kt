/*
 * Defines one contract for both the local and remote sources the repository combines. Each method
 * defaults to throwing UnsupportedOperationException, so an implementation overrides only the
 * operations it supports.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses

interface TeacherToClassDataSource {

    /**
     * Returning null means "not found" and is what makes the repository fall back to remote.
     */
    suspend fun getTeacherToClassByUserId(
        classId: String,
        userId: String,
    ): TeacherToClasses? {
        throw UnsupportedOperationException()
    }

    suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }

    suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }

    suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> {
        throw UnsupportedOperationException()
    }

    suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        throw UnsupportedOperationException()
    }
}
