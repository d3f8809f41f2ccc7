/*
 * Contract for reading a school's short class list; withSync defaults to false.
 */
package com.renvirix.data.source.schoolclassesshort

interface SchoolClassesShortRepository {

    suspend fun getSchoolClasses(
        schoolId: String,
        withSync: Boolean = false
    ): List<com.renvirix.data.entities.SchoolClassesShort>
}
