/*
 * Defines the school operations callers use; getSchoolById defaults withSync to false, so a plain
 * call may return locally stored data.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature

interface SchoolRepository {
    suspend fun hasChangeRequest(schoolId: String): Boolean

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature)

    suspend fun getSchoolById(schoolId: String, withSync: Boolean = false): Schools?

}
