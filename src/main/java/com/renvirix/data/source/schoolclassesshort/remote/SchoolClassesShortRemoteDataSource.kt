package com.renvirix.data.source.schoolclassesshort.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource

class SchoolClassesShortRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : SchoolClassesShortDataSource {

    /**
     * The school's stored rows are dropped before the pull, so classes removed on the server go
     * too.
     */
    override suspend fun getSchoolClasses(schoolId: String): List<com.renvirix.data.entities.SchoolClassesShort> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            persistenceFacade.deleteSchoolClassesShort(schoolId)
            remoteFacade.syncRolesSchoolClasses(schoolId)
            persistenceFacade.getRolesSchoolClasses(schoolId)
        }
}
