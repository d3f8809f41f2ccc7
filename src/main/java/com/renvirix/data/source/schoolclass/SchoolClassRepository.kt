/*
 * Exposes school class operations to callers, where getSchoolClassById returns a non-null class
 * and force defaults to false, so a plain call takes the memory-first path.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import java.io.File

interface SchoolClassRepository {
    suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature)

    suspend fun getSchoolClassById(id: String, force: Boolean = false): SchoolClasses

    suspend fun deleteClassLogo(id: String)

    suspend fun updateClass(schoolClass: SchoolClasses)

    suspend fun uploadLogoForClass(classId: String, file: File)
}
