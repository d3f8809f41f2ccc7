/*
 * Reads a school's stored info items on Dispatchers.IO without any network call; the remote source
 * reads the same store after syncing.
 */
package com.renvirix.data.source.schoolinfo.local

import com.renvirix.data.entities.SchoolInfoItems
import com.renvirix.data.facades.PersistenceFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolInfoLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) {

    suspend fun getSchoolInfoItems(schoolId: String): List<SchoolInfoItems> = withContext(Dispatchers.IO) {
        persistenceFacade.getSchoolInfoItems(schoolId)
    }
}
