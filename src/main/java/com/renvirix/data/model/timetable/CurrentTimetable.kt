package com.renvirix.data.model.timetable

/**
 * The timetable chosen for a school: a class (id of SchoolClassesShort) or a teacher (id of
 * Teachers). Kept per school in the "classTimeTable" setting as JSON.
 */
data class CurrentTimetable(
    val type: Type,
    val id: String,
    val name: String
) {
    enum class Type {
        CLASS, TEACHER
    }
}
