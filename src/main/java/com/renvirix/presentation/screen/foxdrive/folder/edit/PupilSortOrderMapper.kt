/*
 * Derives a pupil sorting order from a teacher-to-class record's sort-order setting.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.presentation.model.pupils.SortingOrder

class PupilSortOrderMapper : Function<TeacherToClasses, SortingOrder> {
    override fun apply(input: TeacherToClasses): SortingOrder {
        // First name is chosen only when the setting contains its value; null or anything else
        // falls back to last name.
        return if (input.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
            SortingOrder.PUPIL_FIRST_NAME
        } else {
            SortingOrder.PUPIL_LAST_NAME
        }
    }
}
