/*
 * Joins a local and a remote FoxServicesDataSource. Categories and service lists come from local
 * unless forced or empty, while status and downloads only use remote. Nothing fetched here is
 * written back to local, so an empty cache sends every unforced call to remote again.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServicesStatus

class RealFoxServicesRepository(
    private val local: FoxServicesDataSource,
    private val remote: FoxServicesDataSource
) : FoxServicesRepository {

    override suspend fun getServicesCategories(
        schoolId: String?,
        force: Boolean
    ): List<FoxServicesCategory>? {
        return when (force) {
            true -> remote.getServicesCategories(schoolId)
            else -> {
                // Fall back to the remote source when nothing is cached locally
                local.getServicesCategories(schoolId).orEmpty().ifEmpty {
                    remote.getServicesCategories(schoolId)
                }
            }
        }
    }

    override suspend fun getServicesStatus(schoolId: String?): ServicesStatus {
        return remote.getServicesStatus(schoolId)
    }

    override suspend fun getServices(
        schoolId: String?,
        categoryId: String?,
        country: String?,
        force: Boolean
    ): List<FoxServices> {
        return when (force) {
            true -> remote.getServices(schoolId, categoryId, country)
            else -> {
                // local.getServices returns a non-null list, so ifEmpty applies directly.
                local.getServices(schoolId, categoryId, country).ifEmpty {
                    remote.getServices(schoolId, categoryId, country)
                }
            }
        }
    }

    override suspend fun downloadServiceFile(serviceId: String?, schoolId: String?) {
        remote.downloadServiceFile(serviceId, schoolId)
    }
}
