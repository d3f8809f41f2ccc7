package com.renvirix.presentation.model.timetable

import com.renvirix.data.model.timetable.CurrentTimetable

/**
 * A class or teacher timetable to choose; isSelected marks the one shown now.
 */
data class ChooseTimetableItem(val timetable: CurrentTimetable, val isSelected: Boolean)
