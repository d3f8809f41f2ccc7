package com.renvirix.domain.purchase

import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * The school features (school info, timetable) are enabled only while the school has a plan above
 * Basic purchased until a time still ahead. Otherwise a fox admin of the school gets ForPrincipal,
 * a teacher of it ForTeacher (a school has a fox admin to ask), anyone else ForParent.
 */
class CheckIsFeatureEnabledForSchoolUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository,
) : BaseUseCase<FeatureForClassData, CheckIsFeatureEnabledForSchoolUseCase.Params>() {

    data class Params(val schoolId: String)

    override suspend fun run(params: Params): Result<FeatureForClassData> {
        val school = inventoryRepository.getInventorySchoolItem(params.schoolId)
        if (PurchasedFeatureType.get(school.purchasedFeature) != PurchasedFeatureType.BASIC &&
            school.purchasedUntil?.after(Date()) == true
        ) {
            return Result.Success.Value(FeatureForClassData.Enabled)
        }
        val roles = inventoryRepository.getRolesBySchoolId(params.schoolId)
        return Result.Success.Value(
            when {
                roles.isAdmin -> FeatureForClassData.Disabled.ForPrincipal(params.schoolId)
                roles.isTeacher -> FeatureForClassData.Disabled.ForTeacher(
                    settingsRepository.getCurrentClassId().first(), true
                )
                else -> FeatureForClassData.Disabled.ForParent
            }
        )
    }
}
