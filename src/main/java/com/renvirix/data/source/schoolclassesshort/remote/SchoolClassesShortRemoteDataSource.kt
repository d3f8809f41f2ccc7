package com.renvirix.data.source.schoolclassesshort.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource

class SchoolClassesShortRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : SchoolClassesShortDataSource {

    /**
     * The school's stored rows are dropped before a second pull, so classes removed on the server
     * go too. The first pull must succeed before anything is dropped.
     */
    override suspend fun getSchoolClasses(schoolId: String): List<com.renvirix.data.entities.SchoolClassesShort> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            remoteFacade.syncRolesSchoolClasses(schoolId)
            persistenceFacade.deleteSchoolClassesShort(schoolId)
            remoteFacade.syncRolesSchoolClasses(schoolId)
            persistenceFacade.getRolesSchoolClasses(schoolId)
        }
}
