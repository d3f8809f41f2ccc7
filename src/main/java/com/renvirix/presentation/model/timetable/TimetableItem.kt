package com.renvirix.presentation.model.timetable

/**
 * A row of the week's timetable: the header of a day or one lesson of it. replacementType is set
 * when the lesson's teacher is absent on its day this week.
 */
sealed class TimetableItem {

    data class Header(val dayOfWeek: String) : TimetableItem()

    data class Details(
        val lesson: Int,
        val lessonName: String,
        val startTime: String,
        val endTime: String,
        val teacherRoom: String,
        val replacementType: String?
    ) : TimetableItem()
}
