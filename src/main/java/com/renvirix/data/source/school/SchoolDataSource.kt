/*
 * Declares the school operations a source may offer; each default throws
 * UnsupportedOperationException, so an implementation overrides only the calls it supports.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature

interface SchoolDataSource {

    suspend fun hasChangeRequest(schoolId: String): Boolean = throw UnsupportedOperationException()

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature): Unit = throw UnsupportedOperationException()

    suspend fun getSchoolById(schoolId: String): Schools? = throw UnsupportedOperationException()
}
