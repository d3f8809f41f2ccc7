package com.renvirix.data.source.teachers

/**
 * Shared by the local and the remote teachers source.
 */
interface TeachersDataSource {

    /**
     * Active teachers of the class, sorted by first name.
     */
    suspend fun getTeachersByClassId(classId: String): List<com.renvirix.data.entities.Teachers> =
        throw UnsupportedOperationException()

    /**
     * Active teachers of the school, read through the principal role's store.
     */
    suspend fun getTeachersToSchool(): List<com.renvirix.data.entities.Teachers> =
        throw UnsupportedOperationException()
}
