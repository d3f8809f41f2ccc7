/*
 * Sends a plan change request for either a whole school or one class. For a school, the id goes
 * out as is with no class id. For a class, the class record is loaded to find its school, and both
 * ids go to the class repository.
 */
package com.renvirix.domain.purchase

import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Asks for a plan change (e.g. order Plus, downgrade to Basic) of the school id (isSchool) or of
 * the class id, the current class when id is empty.
 */
class SubmitPurchasedFeatureChangeRequestUseCase(
    private val schoolRepository: SchoolRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Unit, SubmitPurchasedFeatureChangeRequestUseCase.Params>() {

    data class Params(
        val id: String,
        val isSchool: Boolean,
        val purchasedFeature: PurchasedFeatureType
    )

    override suspend fun run(params: Params): Result<Unit> {
        if (params.isSchool) {
            schoolRepository.submitPurchasedFeatureChangeRequest(
                SubmitPurchasedFeature(params.id, null, params.purchasedFeature.value)
            )
        } else {
            // ifEmpty runs the lambda only for an empty string, so a given id is used unchanged;
            // first() takes the class id settings hold at this moment.
            val classId = params.id.ifEmpty { settingsRepository.getCurrentClassId().first() }
            val schoolClass = schoolClassRepository.getSchoolClassById(classId)
            schoolClassRepository.submitPurchasedFeatureChangeRequest(
                SubmitPurchasedFeature(schoolClass.schoolId, classId, params.purchasedFeature.value)
            )
        }
        return Result.Success.Empty
    }
}
