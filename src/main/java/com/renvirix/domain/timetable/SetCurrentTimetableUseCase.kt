/*
 * Records the timetable the user picked for one school by handing the school id and the timetable
 * to the settings repository, then reports success with no value.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetCurrentTimetableUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetCurrentTimetableUseCase.Params>() {

    data class Params(
        val schoolId: String,
        val timetable: CurrentTimetable
    )

    /**
     * Nothing here catches, so an exception from setCurrentTimetable leaves run instead of turning
     * into a Result.
     */
    override suspend fun run(params: Params): Result<Unit> {
        settingsRepository.setCurrentTimetable(params.schoolId, params.timetable)
        return Result.Success.Empty
    }
}
