/*
 * Serves a school's short class list from the stored rows, and from the remote source when
 * withSync is set or nothing is stored yet.
 */
package com.renvirix.data.source.schoolclassesshort

class RealSchoolClassesShortRepository(
    private val local: SchoolClassesShortDataSource,
    private val remote: SchoolClassesShortDataSource,
) : SchoolClassesShortRepository {

    override suspend fun getSchoolClasses(
        schoolId: String,
        withSync: Boolean
    ): List<com.renvirix.data.entities.SchoolClassesShort> {
        if (withSync) return remote.getSchoolClasses(schoolId)
        return local.getSchoolClasses(schoolId).ifEmpty { remote.getSchoolClasses(schoolId) }
    }
}
