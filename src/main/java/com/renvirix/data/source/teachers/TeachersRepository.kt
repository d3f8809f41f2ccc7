/*
 * Contract for reading the teachers of a class or a school; withSync defaults to false on both
 * reads.
 */
package com.renvirix.data.source.teachers

interface TeachersRepository {

    suspend fun getTeachersByClassId(classId: String, withSync: Boolean = false): List<com.renvirix.data.entities.Teachers>

    suspend fun getTeachersToSchool(withSync: Boolean = false): List<com.renvirix.data.entities.Teachers>
}
