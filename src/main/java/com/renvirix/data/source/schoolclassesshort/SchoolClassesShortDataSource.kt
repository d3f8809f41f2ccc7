package com.renvirix.data.source.schoolclassesshort

/**
 * Shared by the local and the remote short-class source.
 */
interface SchoolClassesShortDataSource {

    /**
     * Classes of the school that have a timetable, by name.
     */
    suspend fun getSchoolClasses(schoolId: String): List<com.renvirix.data.entities.SchoolClassesShort> =
        throw UnsupportedOperationException()
}
