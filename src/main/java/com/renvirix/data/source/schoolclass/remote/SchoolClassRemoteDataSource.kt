/*
 * Implements the school-class data source against the remote service, running each operation on
 * the IO dispatcher so callers can use it from any coroutine context. Most operations forward
 * straight to the remote facade. Fetching a class is different: it syncs the class remotely first,
 * then reads it back from the persistence facade.
 */
package com.renvirix.data.source.schoolclass.remote

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolClassRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : SchoolClassDataSource {

    override suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean =
        withContext(Dispatchers.IO) {
            remoteFacade.classHasPurchasedFeatureChangeRequest(classId)
        }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) =
        withContext(Dispatchers.IO) {
            remoteFacade.submitPurchasedFeatureChangeRequestForClass(purchasedFeature)
        }

    override suspend fun getSchoolClassById(id: String): SchoolClasses =
        withContext(Dispatchers.IO) {
            // The sync runs before the local read so the returned class reflects the remote state.
            // If the sync throws, the exception propagates and the read is skipped.
            remoteFacade.syncSchoolClass(id)
            persistenceFacade.getSchoolClassById(id)
        }

    override suspend fun deleteClassLogo(id: String) = withContext(Dispatchers.IO) {
        remoteFacade.deleteClassPicture(id)
    }

    override suspend fun updateClass(schoolClass: SchoolClasses) = withContext(Dispatchers.IO) {
        remoteFacade.updateClasses(schoolClass)
    }

    override suspend fun uploadLogoForClass(classId: String, file: File) = withContext(Dispatchers.IO) {
        remoteFacade.uploadLogoForClass(classId, file)
    }

}
