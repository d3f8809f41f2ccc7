/*
 * Reads fox service categories and services straight from the persistence facade. Each call is
 * switched to the IO dispatcher, so the suspending caller does not block its own thread on storage
 * access.
 */
package com.renvirix.data.source.foxservices.local

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.foxservices.FoxServicesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoxServicesLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : FoxServicesDataSource {
    override suspend fun getServicesCategories(schoolId: String?): List<FoxServicesCategory> = withContext(
        Dispatchers.IO
    ) {
        persistenceFacade.getServicesCategories()
    }

    override suspend fun getServices(schoolId: String?, categoryId: String?, country: String?): List<FoxServices> = withContext(
        Dispatchers.IO
    ) {
        // schoolId is not used here; only categoryId and country reach the stored-data query.
        persistenceFacade.getServices(categoryId, country)
    }
}
