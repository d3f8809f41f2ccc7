/*
 * Refreshes a school's info items from the backend into persistence and then answers from
 * persistence, all on Dispatchers.IO.
 */
package com.renvirix.data.source.schoolinfo.remote

import com.renvirix.data.entities.SchoolInfoItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolInfoRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) {

    /**
     * Pulls the school's items into the offline store, then reads them from there.
     */
    suspend fun getSchoolInfoItems(schoolId: String): List<SchoolInfoItems> = withContext(Dispatchers.IO) {
        // The sync must finish first, or the read below would return only the rows from the
        // previous pull.
        remoteFacade.syncSchoolInfoItems(schoolId)
        persistenceFacade.getSchoolInfoItems(schoolId)
    }
}
