package com.renvirix.presentation.model.pupils

/** A class's pupil sort order; [value] is the key that TeacherToClasses.pupilSortOrder holds. */
enum class SortingOrder(val value: String) {
    PUPIL_FIRST_NAME("FirstName"),
    PUPIL_LAST_NAME("LastName")
}
