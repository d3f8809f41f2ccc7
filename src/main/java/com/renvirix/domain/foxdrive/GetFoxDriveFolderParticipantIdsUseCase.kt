/*
 * Takes one of two paths: with no folder id it looks up the current user's teacher record in the
 * current class and returns it as the only teacher; otherwise it splits the folder's participants
 * by type into pupil and teacher id lists.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.entities.Participant
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Pupil and teacher ids of a folder's participants. A new folder (no id) starts with the current
 * teacher alone.
 */
class GetFoxDriveFolderParticipantIdsUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository,
    private val teacherToClassRepository: TeacherToClassRepository,
) : BaseUseCase<GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds, GetFoxDriveFolderParticipantIdsUseCase.Params>() {

    data class Params(val folderId: String?)

    data class PupilsAndTeachersIds(
        val pupilIds: List<String>,
        val teacherIds: List<String>
    )

    override suspend fun run(params: Params): Result<PupilsAndTeachersIds> {
        /**
         * Null and empty folder ids both count as a new folder; after this check params.folderId
         * is used as non-null.
         */
        if (params.folderId.isNullOrEmpty()) {
            val classId = settingsRepository.getCurrentClassId().first()
            val userId = settingsRepository.getUser().first().id
            // If teacherId is null, listOfNotNull leaves the teacher list empty.
            val teacherId = teacherToClassRepository.getTeacherToClassByUserId(classId, userId).teacherId
            return Result.Success.Value(PupilsAndTeachersIds(emptyList(), listOfNotNull(teacherId)))
        }
        /**
         * Participants of any other type appear in neither list; order within each list follows
         * the repository's list.
         */
        val participants = foxDriveRepository.getFolderParticipants(params.folderId)
        return Result.Success.Value(
            PupilsAndTeachersIds(
                pupilIds = participants.filter { it.participantType == Participant.PUPIL }.map { it.id },
                teacherIds = participants.filter { it.participantType == Participant.TEACHER }.map { it.id }
            )
        )
    }
}
