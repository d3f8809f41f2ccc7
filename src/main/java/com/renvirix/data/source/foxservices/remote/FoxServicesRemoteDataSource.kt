/*
 * Syncs fox service data through the remote facade and returns it, with every call run on the IO
 * dispatcher. Category and service requests sync first and then read back through the persistence
 * facade, so their results come from local storage. Status and file downloads go straight to the
 * remote facade.
 */
package com.renvirix.data.source.foxservices.remote

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.foxservices.FoxServicesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoxServicesRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : FoxServicesDataSource {
    override suspend fun getServicesCategories(schoolId: String?): List<FoxServicesCategory> = withContext(Dispatchers.IO) {
        remoteFacade.syncServicesCategories(schoolId)
        // This read starts only after the sync call has returned.
        persistenceFacade.getServicesCategories()
    }

    override suspend fun getServicesStatus(schoolId: String?) = withContext(Dispatchers.IO) {
        remoteFacade.getServicesStatus(schoolId)
    }

    override suspend fun getServices(schoolId: String?, categoryId: String?, country: String?): List<FoxServices> = withContext(Dispatchers.IO) {
        remoteFacade.syncServices(schoolId, categoryId, country)
        // schoolId goes to the sync only; the stored read filters by categoryId and country alone.
        persistenceFacade.getServices(categoryId, country)
    }

    override suspend fun downloadServiceFile(serviceId: String?, schoolId: String?) = withContext(Dispatchers.IO) {
        remoteFacade.downloadServiceFile(serviceId, schoolId)
    }
}
