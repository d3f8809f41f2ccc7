/*
 * Wraps one repository call so callers get a school's lesson times as a Result value, with
 * withSync set to true on the request.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Pulls the school's lesson times and returns them.
 */
class SyncLessonTimesUseCase(
    private val timetableItemsRepository: TimetableItemsRepository
) : BaseUseCase<List<LessonTimes>, SyncLessonTimesUseCase.Params>() {

    data class Params(val schoolId: String)

    /**
     * The list is passed on as the repository returns it, in its order; an empty list is still a
     * success.
     */
    override suspend fun run(params: Params): Result<List<LessonTimes>> =
        Result.Success.Value(timetableItemsRepository.getLessonTimes(params.schoolId, withSync = true))
}
