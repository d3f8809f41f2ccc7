/*
 * Routes each teacher read to the remote source when withSync is set and to the local one
 * otherwise.
 */
package com.renvirix.data.source.teachers

class RealTeachersRepository(
    private val localSource: TeachersDataSource,
    private val remoteSource: TeachersDataSource,
) : TeachersRepository {

    override suspend fun getTeachersByClassId(classId: String, withSync: Boolean): List<com.renvirix.data.entities.Teachers> {
        return if (withSync) remoteSource.getTeachersByClassId(classId) else localSource.getTeachersByClassId(classId)
    }

    override suspend fun getTeachersToSchool(withSync: Boolean): List<com.renvirix.data.entities.Teachers> {
        if (withSync) return remoteSource.getTeachersToSchool()
        // Falls back to a remote sync only when no school teachers are stored; an empty remote
        // result is returned as is.
        return localSource.getTeachersToSchool().ifEmpty { remoteSource.getTeachersToSchool() }
    }
}
