package com.renvirix.domain.timetable

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Class timetables for everyone; teacher timetables only for users with the principal role, whose
 * store holds the school's teachers.
 */
class GetTimetableTypesUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<CurrentTimetable.Type>, GetTimetableTypesUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<List<CurrentTimetable.Type>> {
        val isPrincipal = settingsRepository.getAllActorTypeIds().containsKey(RoleType.PRINCIPAL)
        return Result.Success.Value(
            if (isPrincipal) {
                listOf(CurrentTimetable.Type.CLASS, CurrentTimetable.Type.TEACHER)
            } else {
                listOf(CurrentTimetable.Type.CLASS)
            }
        )
    }
}
