/*
 * Calls the remote service on the IO dispatcher to check for or submit a school's
 * purchased-feature change request, and to refresh a school.
 */
package com.renvirix.data.source.school.remote

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.school.SchoolDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : SchoolDataSource {

    override suspend fun hasChangeRequest(schoolId: String): Boolean =
        withContext(Dispatchers.IO) { remoteFacade.schoolHasPurchasedFeatureChangeRequest(schoolId) }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature): Unit =
        withContext(Dispatchers.IO) {
            remoteFacade.submitPurchasedFeatureChangeRequestForSchool(
                purchasedFeature
            )
        }

    /**
     * Syncs the school from the remote service first and then reads it back through the
     * persistence facade, so the result reflects what the sync stored.
     */
    override suspend fun getSchoolById(schoolId: String): Schools = withContext(Dispatchers.IO) {
        remoteFacade.syncSchool(schoolId)
        persistenceFacade.getSchoolById(schoolId)
    }

}
