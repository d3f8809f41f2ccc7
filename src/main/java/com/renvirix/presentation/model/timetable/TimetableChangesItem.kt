package com.renvirix.presentation.model.timetable

/**
 * A row of the timetable changes: the header of a week, then for each changed lesson the kind of
 * change with its date and the lesson's day, time, name and teacher.
 */
sealed class TimetableChangesItem {

    data class Header(val week: String) : TimetableChangesItem()

    data class Details(val replacementType: String?, val date: String) : TimetableChangesItem()

    data class Info(val dayTime: String, val lessonName: String, val teacherName: String) : TimetableChangesItem()
}
