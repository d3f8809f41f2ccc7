/*
 * Reads the signed-in user's id from settings and fetches the school's teachers. It reorders them,
 * then maps each to a TEACHER CurrentTimetable holding the teacher entry's id and full name.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The school's teachers as choosable timetables, the user's own entry first.
 */
class GetChooseTimetableTeacherItemsUseCase(
    private val teachersRepository: TeachersRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<CurrentTimetable>, GetChooseTimetableTeacherItemsUseCase.Params>() {

    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<CurrentTimetable>> {
        val userId = settingsRepository.getUser().first().id
        /**
         * sortedByDescending on a Boolean puts true before false and is stable. For example, [A,
         * Me, B] becomes [Me, A, B].
         */
        val teachers = teachersRepository.getTeachersToSchool(params.withSync)
            .sortedByDescending { it.userId == userId }
        return Result.Success.Value(
            teachers.map { CurrentTimetable(CurrentTimetable.Type.TEACHER, it.id, it.fullName) }
        )
    }
}
