package com.renvirix.domain.purchase

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * The paid features of the current class are enabled only while it has a plan above Basic (Plus,
 * Plus trial or Max) purchased until a time still ahead. Otherwise the disabled data names who can
 * change that: a parent nobody, a fox admin of the school the school, a teacher the class.
 */
class CheckIsFeatureEnabledForClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val inventoryRepository: InventoryRepository,
) : BaseUseCase<FeatureForClassData, CheckIsFeatureEnabledForClassUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<FeatureForClassData> {
        val classId = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(classId)
        if (!schoolClass.isBasic && schoolClass.purchasedUntil?.after(Date()) == true) {
            return Result.Success.Value(FeatureForClassData.Enabled)
        }
        if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            return Result.Success.Value(FeatureForClassData.Disabled.ForParent)
        }
        val schoolId = schoolClass.schoolId.orEmpty()
        return Result.Success.Value(
            if (inventoryRepository.getRolesBySchoolId(schoolId).isAdmin) {
                FeatureForClassData.Disabled.ForPrincipal(schoolId)
            } else {
                FeatureForClassData.Disabled.ForTeacher(classId, schoolClass.isConnectedToPrincipal)
            }
        )
    }
}
