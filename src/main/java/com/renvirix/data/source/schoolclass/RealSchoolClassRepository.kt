/*
 * Routes school class operations to two data sources: a read by id may be served by the memory
 * source, while every other call goes only to the remote source. When no source it asks has the
 * class, the read throws RemoteFacadeException with code 404 and an empty message rather than
 * returning null.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.RemoteFacadeException
import java.io.File

class RealSchoolClassRepository(
    private val memory: SchoolClassDataSource,
    private val remote: SchoolClassDataSource
) : SchoolClassRepository {

    override suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean {
        return remote.hasPurchasedFeatureChangeRequest(classId)
    }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        remote.submitPurchasedFeatureChangeRequest(purchasedFeature)
    }

    /**
     * When force is true, the memory source is never consulted, so only the remote result or the
     * 404 exception can come back.
     */
    override suspend fun getSchoolClassById(id: String, force: Boolean): SchoolClasses {
        if (force) {
            return remote.getSchoolClassById(id) ?: throw RemoteFacadeException(404, "")
        }

        // Not forced: use the local copy, fall back to remote when it is missing
        return memory.getSchoolClassById(id) ?: remote.getSchoolClassById(id)
        ?: throw RemoteFacadeException(404, "")

    }

    override suspend fun deleteClassLogo(id: String) {
        remote.deleteClassLogo(id)
    }

    override suspend fun updateClass(schoolClass: SchoolClasses) {
        remote.updateClass(schoolClass)
    }

    override suspend fun uploadLogoForClass(classId: String, file: File) {
        remote.uploadLogoForClass(classId, file)
    }
}
