package com.renvirix.data.source.schoolinfo

import com.renvirix.data.entities.SchoolInfoItems

interface SchoolInfoRepository {

    /**
     * The school's info items in their order; with force they are pulled from the backend first.
     */
    suspend fun getSchoolInfoItems(schoolId: String, force: Boolean): List<SchoolInfoItems>
}
