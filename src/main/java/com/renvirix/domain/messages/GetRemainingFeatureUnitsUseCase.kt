/*
 * Computes how many units of one feature type remain for the current class's school, as max minus
 * used. The active role and current class are each read once from settings flows. Parents and
 * classes whose isPlus is false get an empty success instead of a number.
 */
package com.renvirix.domain.messages

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.FeatureUnitsType
import kotlinx.coroutines.flow.first

class GetRemainingFeatureUnitsUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Int, GetRemainingFeatureUnitsUseCase.Params>() {

    data class Params(
        val unitType: FeatureUnitsType
    )

    override suspend fun run(params: GetRemainingFeatureUnitsUseCase.Params): Result<Int> {
        val isParent = (settingsRepository.getActiveRole().first()) == RoleType.PARENT

        val currentClass = settingsRepository.getCurrentClassId().first()
        val schoolClass = schoolClassRepository.getSchoolClassById(currentClass)

        if (schoolClass.isPlus.not() || isParent) {
            return Result.Success.Empty
        }

        val featuresUnits = messagesRepository
            .getFeaturesUnits(schoolClass.schoolId)

        val selectedFeaturesUnits = featuresUnits.firstOrNull {
            it.unitType == params.unitType.value
        }

        /**
         * With no entry matching the requested unit type, both values fall back to 0 and the
         * result is 0. If several entries match, only the first counts. For example, maxUnits 10
         * and usedUnits 4 give 6, and usedUnits above maxUnits gives a negative count.
         */
        val maxUnits = selectedFeaturesUnits?.maxUnits ?: 0
        val usedUnits = selectedFeaturesUnits?.usedUnits ?: 0
        return Result.Success.Value(maxUnits - usedUnits)
    }
}
