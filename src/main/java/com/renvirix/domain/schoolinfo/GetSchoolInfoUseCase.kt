/*
 * Loads a school's info items from the repository with the given withSync flag and maps each
 * stored item to the SchoolInfo model through toSchoolInfo.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.data.model.schoolinfo.toSchoolInfo
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSchoolInfoUseCase(
    private val schoolInfoRepository: SchoolInfoRepository
) : BaseUseCase<List<SchoolInfo>, GetSchoolInfoUseCase.Params>() {

    /**
     * The school's info items in their stored order.
     */
    override suspend fun run(params: Params): Result<List<SchoolInfo>> {
        val items = schoolInfoRepository.getSchoolInfoItems(params.schoolId, params.withSync)
        return Result.Success.Value(items.map { it.toSchoolInfo() })
    }

    /**
     * withSync has no default here, so every caller must choose it explicitly.
     */
    data class Params(
        val schoolId: String,
        val withSync: Boolean
    )
}
