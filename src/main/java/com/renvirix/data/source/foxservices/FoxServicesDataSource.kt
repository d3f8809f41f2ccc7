/*
 * Declares the calls a FoxServices source can answer, each with a default body that throws
 * UnsupportedOperationException. An implementation overrides only the calls it supports, and any
 * other call fails at run time.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServicesStatus

interface FoxServicesDataSource {

    suspend fun getServicesStatus(schoolId: String?): ServicesStatus {
        throw UnsupportedOperationException()
    }

    /**
     * The nullable result lets a source answer null as well as an empty list.
     */
    suspend fun getServicesCategories(schoolId: String?): List<FoxServicesCategory>?
    {
        throw UnsupportedOperationException()
    }

    suspend fun getServices(
        schoolId: String?,
        categoryId: String?,
        country: String?
    ): List<FoxServices> {
        throw UnsupportedOperationException()
    }

    suspend fun downloadServiceFile(serviceId: String?, schoolId: String?) {
        throw UnsupportedOperationException()
    }
}
