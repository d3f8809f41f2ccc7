/*
 * Function that reads the teacher id from a teacher-to-class record; the id may be null.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function
import com.renvirix.data.entities.TeacherToClasses

class TeacherIdMapper : Function<TeacherToClasses, String?> {
    override fun apply(input: TeacherToClasses): String? {
        return input.teacherId
    }
}
