/*
 * Wraps a single repository call that reads a school's teacher absences from a start date, with
 * withSync set to true, and returns them as a Result value.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

/**
 * Pulls the school's teacher absences ending on or after dateFrom and returns them.
 */
class SyncTeacherAbsencesUseCase(
    private val timetableItemsRepository: TimetableItemsRepository
) : BaseUseCase<List<TeacherAbsences>, SyncTeacherAbsencesUseCase.Params>() {

    /**
     * dateFrom is passed through unchanged as the bound of the query.
     */
    data class Params(
        val schoolId: String,
        val dateFrom: Date
    )

    /**
     * An empty list comes back as a success, not as an error.
     */
    override suspend fun run(params: Params): Result<List<TeacherAbsences>> =
        Result.Success.Value(
            timetableItemsRepository.getTeacherAbsences(params.schoolId, params.dateFrom, withSync = true)
        )
}
