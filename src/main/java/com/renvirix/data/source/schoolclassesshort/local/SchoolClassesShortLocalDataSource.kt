/*
 * Reads a school's short class list from persistence only, moving the blocking read onto
 * Dispatchers.IO.
 */
package com.renvirix.data.source.schoolclassesshort.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource

class SchoolClassesShortLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : SchoolClassesShortDataSource {

    /**
     * Never contacts the backend; the repository treats an empty result as the cue to pull
     * remotely.
     */
    override suspend fun getSchoolClasses(schoolId: String): List<com.renvirix.data.entities.SchoolClassesShort> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            persistenceFacade.getRolesSchoolClasses(schoolId)
        }
}
