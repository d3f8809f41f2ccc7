package com.renvirix.domain.foxdrive

import android.content.Context
import com.renvirix.R
import com.renvirix.data.entities.Participant
import com.renvirix.data.entities.ParticipantItem
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Rows of a folder's participants list: a header row with their number, the teachers, then the
 * pupils. In classes whose participants are parents a pupil row reads "Parents of <pupil>".
 */
class GetFoxDriveFolderParticipantItemsUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository,
    private val context: Context
) : BaseUseCase<List<ParticipantItem>, GetFoxDriveFolderParticipantItemsUseCase.Params>() {

    data class Params(val folderId: String)

    override suspend fun run(params: Params): Result<List<ParticipantItem>> {
        val schoolClass = schoolClassRepository.getSchoolClassById(settingsRepository.getCurrentClassId().first())
        val isParents = schoolClass.organizationParticipantsType?.isParents() == true
        val participants = foxDriveRepository.getFolderParticipants(params.folderId)
        val teachers = participants
            .filter { it.participantType == Participant.TEACHER }
            .map { ParticipantItem.normal(it.fullName) }
        val pupils = participants
            .filter { it.participantType == Participant.PUPIL }
            .map {
                ParticipantItem.normal(
                    if (isParents) context.getString(R.string.recipient_parents, it.fullName) else it.fullName
                )
            }
        val header = ParticipantItem.header(context.getString(R.string.fox_drive_participants_count, teachers.size + pupils.size))
        return Result.Success.Value(listOf(header) + teachers + pupils)
    }
}
