/*
 * Defines the contract callers use for FoxServices data: status, categories, service lists and
 * file downloads, each keyed by school.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServicesStatus

interface FoxServicesRepository {

    suspend fun getServicesStatus(schoolId: String?): ServicesStatus

    /**
     * force defaults to false, so callers that omit it accept whatever an implementation treats as
     * its cached answer.
     */
    suspend fun getServicesCategories(
        schoolId: String?,
        force: Boolean = false
    ): List<FoxServicesCategory>?

    suspend fun getServices(
        schoolId: String?,
        categoryId: String?,
        country: String?,
        force: Boolean = false
    ): List<FoxServices>

    suspend fun downloadServiceFile(serviceId: String?, schoolId: String?)
}
