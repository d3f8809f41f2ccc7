/*
 * Fetches the lessons of one chosen timetable. Class and teacher timetables go to different
 * repository methods with the same school id, timetable id and flags.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Lessons of a class or a teacher timetable. withCleanUp drops the stored lessons before a sync.
 */
class GetTimetableItemsUseCase(
    private val timetableItemsRepository: TimetableItemsRepository
) : BaseUseCase<List<TimetableItems>, GetTimetableItemsUseCase.Params>() {

    data class Params(
        val schoolId: String,
        val timetable: CurrentTimetable,
        val withSync: Boolean = false,
        val withCleanUp: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<TimetableItems>> {
        val timetable = params.timetable
        /**
         * The when is an expression with no else branch, so adding a value to Type breaks
         * compilation until a branch is added.
         */
        val items = when (timetable.type) {
            CurrentTimetable.Type.CLASS -> timetableItemsRepository.getTimetableItems(
                params.schoolId, timetable.id, params.withSync, params.withCleanUp
            )
            // For TEACHER the id is the teacher entry id set by the choose and current timetable
            // use cases, not the user id.
            CurrentTimetable.Type.TEACHER -> timetableItemsRepository.getTimetableItemsByTeacherId(
                params.schoolId, timetable.id, params.withSync, params.withCleanUp
            )
        }
        return Result.Success.Value(items)
    }
}
