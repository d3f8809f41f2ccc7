package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.flow.first

/**
 * True when the school of the current class has no units of unitType left, or fewer than the
 * checked participants need (one SMS per parent of each chosen pupil). A unit type the school has
 * no entry for has no units.
 */
class IsReachedFeatureLimitUseCase(
    private val messagesRepository: MessagesRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsReachedFeatureLimitUseCase.Params>() {

    data class Params(
        val unitType: String,
        val participants: List<SelectableParticipant> = emptyList()
    )

    override suspend fun run(params: Params): Result<Boolean> {
        val schoolClass =
            schoolClassRepository.getSchoolClassById(settingsRepository.getCurrentClassId().first())
        val featuresUnits = messagesRepository.getFeaturesUnits(schoolClass.schoolId)
            .firstOrNull { it.unitType == params.unitType }
        val remainingUnits = (featuresUnits?.maxUnits ?: 0) - (featuresUnits?.usedUnits ?: 0)
        val neededUnits = params.participants.filter { it.checked }
            .sumOf { it.parentsCount }
        return Result.Success.Value(remainingUnits <= 0 || remainingUnits < neededUnits)
    }
}
