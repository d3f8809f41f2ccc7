/*
 * Maps each short class entry of a school to a CurrentTimetable of type CLASS, keeping the class
 * id, the name and the repository's order.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The school's classes that have a timetable, by name, as choosable timetables.
 */
class GetChooseTimetableClassItemsUseCase(
    private val schoolClassesShortRepository: SchoolClassesShortRepository
) : BaseUseCase<List<CurrentTimetable>, GetChooseTimetableClassItemsUseCase.Params>() {

    /**
     * withSync defaults to false and is passed unchanged to getSchoolClasses.
     */
    data class Params(
        val schoolId: String,
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<CurrentTimetable>> =
        Result.Success.Value(
            schoolClassesShortRepository.getSchoolClasses(params.schoolId, params.withSync).map {
                /**
                 * The id stored here is the class id, which GetTimetableItemsUseCase later passes
                 * to getTimetableItems.
                 */
                CurrentTimetable(CurrentTimetable.Type.CLASS, it.id, it.name)
            }
        )
}
