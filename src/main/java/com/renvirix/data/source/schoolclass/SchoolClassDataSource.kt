/*
 * Declares the calls a school class source may support, each with a default body that throws
 * UnsupportedOperationException, so an implementation overrides only the calls it serves and any
 * other call fails at run time. getSchoolClassById returns null when the source has no class for
 * the id.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import java.io.File

interface SchoolClassDataSource {

    suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean = throw UnsupportedOperationException()

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature): Unit = throw UnsupportedOperationException()

    suspend fun getSchoolClassById(id: String): SchoolClasses? = throw UnsupportedOperationException()

    suspend fun deleteClassLogo(id: String): Unit = throw UnsupportedOperationException()

    suspend fun updateClass(schoolClass: SchoolClasses): Unit = throw UnsupportedOperationException()

    suspend fun uploadLogoForClass(classId: String, file: File): Unit = throw UnsupportedOperationException()

    suspend fun setSchoolClass(clazz: SchoolClasses): Unit = throw UnsupportedOperationException()
}
