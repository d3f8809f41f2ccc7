/*
 * Picks the source of a school's info items by force: remote syncs and then reads the offline
 * store, local only reads it.
 */
package com.renvirix.data.source.schoolinfo

import com.renvirix.data.entities.SchoolInfoItems
import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource

class RealSchoolInfoRepository(
    private val localSource: SchoolInfoLocalDataSource,
    private val remoteSource: SchoolInfoRemoteDataSource,
) : SchoolInfoRepository {

    /**
     * Without force an empty store gives an empty list; there is no remote fallback here.
     */
    override suspend fun getSchoolInfoItems(schoolId: String, force: Boolean): List<SchoolInfoItems> =
        if (force) remoteSource.getSchoolInfoItems(schoolId) else localSource.getSchoolInfoItems(schoolId)
}
