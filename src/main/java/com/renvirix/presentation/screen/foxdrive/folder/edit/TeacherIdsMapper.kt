/*
 * Function that picks the teacher id list out of a combined pupil-and-teacher ids result, leaving
 * the pupil ids aside.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase

class TeacherIdsMapper : Function<GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds, List<String>> {
    override fun apply(input: GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds): List<String> {
        return input.teacherIds
    }
}
