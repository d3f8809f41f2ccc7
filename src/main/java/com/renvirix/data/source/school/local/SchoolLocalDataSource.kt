/*
 * Reads a school from local persistence on the IO dispatcher and overrides only getSchoolById, so
 * the other interface calls throw UnsupportedOperationException.
 */
package com.renvirix.data.source.school.local

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.school.SchoolDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : SchoolDataSource {

    override suspend fun getSchoolById(schoolId: String): Schools? = withContext(Dispatchers.IO) {
        persistenceFacade.getSchoolById(schoolId)
    }
}
