package com.renvirix.domain.meeting

import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.first

/**
 * The booked slots of the current class that haven't ended before today: for a parent those of
 * the current pupil, for a teacher their own. isOnline syncs them first.
 */
class GetMeetingSlotsByUserIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<List<ParentTeacherMeetingSlots>, GetMeetingSlotsByUserIdUseCase.Params>() {

    data class Params(val isOnline: Boolean = false)

    override suspend fun run(params: Params): Result<List<ParentTeacherMeetingSlots>> {
        val classId = settingsRepository.getCurrentClassId().first()
        val today = DateTimeUtils.getToday()
        val slots = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            meetingsRepository.getMeetingBookedSlotsByPupilId(
                classId, settingsRepository.getCurrentPupilId().first(), today, params.isOnline
            )
        } else {
            meetingsRepository.getMeetingBookedSlotsByTeacherId(
                classId, settingsRepository.getUser().first().id, today, params.isOnline
            )
        }
        return Result.Success.Value(slots)
    }
}
