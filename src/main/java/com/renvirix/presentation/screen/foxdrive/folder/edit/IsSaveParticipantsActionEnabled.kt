/*
 * Decides whether saving participants is enabled from the checked pupils at index 0 and teachers
 * at index 1.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.presentation.model.participants.SelectableParticipant

/**
 * At least two must be checked in total: one pupil plus one teacher gives 2, enabled; one alone
 * stays disabled.
 */
internal val IsSaveParticipantsActionEnabled: (List<Any?>) -> Boolean
    get() = { data ->
        val selectablePupils = data[0] as List<SelectableParticipant>
        val selectableTeachers =
            data[1] as List<SelectableParticipant>
        val selectablePupilsSize = selectablePupils.filter { it.checked }.size
        val selectableTeachersSize = selectableTeachers.filter { it.checked }.size
        selectablePupilsSize + selectableTeachersSize > 1
    }
