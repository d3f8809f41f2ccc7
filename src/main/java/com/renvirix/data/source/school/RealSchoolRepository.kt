/*
 * Serves school data by passing the change-request calls straight to the remote source. When asked
 * for a school, it reads from the remote source, or tries local storage first and falls back to
 * remote.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.source.school.local.SchoolLocalDataSource

class RealSchoolRepository(
    private val local: SchoolLocalDataSource,
    private val remote: SchoolDataSource,
) : SchoolRepository {

    override suspend fun hasChangeRequest(schoolId: String): Boolean {
        return remote.hasChangeRequest(schoolId)
    }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        remote.submitPurchasedFeatureChangeRequest(purchasedFeature)
    }

    /**
     * With withSync false, a null local result triggers a remote read, and a null remote result is
     * returned as is.
     */
    override suspend fun getSchoolById(schoolId: String, withSync: Boolean): Schools? {
        return if (withSync)
            remote.getSchoolById(schoolId)
        else
            local.getSchoolById(schoolId) ?: remote.getSchoolById(schoolId)
    }

}
