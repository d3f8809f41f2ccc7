/*
 * Picks a teacher id from the active role in settings and asks the messages repository for the
 * meetings of the current class from today on, with the sync flag passed through.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.first

/**
 * The parent-teacher meetings of the current class that haven't ended before today: a parent gets
 * those of every teacher, a teacher only their own.
 */
class GetParentTeacherMeetingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<ParentTeacherMeetings>, GetParentTeacherMeetingsUseCase.Params>() {

    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<ParentTeacherMeetings>> {
        val classId = settingsRepository.getCurrentClassId().first()
        /**
         * A parent sends an empty teacher id; any other role, including DEFAULT, sends the id of
         * the stored user.
         */
        val teacherId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            ""
        } else {
            settingsRepository.getUser().first().id
        }
        /**
         * Today's date is taken again on each call and is not cached.
         */
        return Result.Success.Value(
            messagesRepository.getParentTeacherMeeting(
                classId, teacherId, DateTimeUtils.getToday(), params.withSync
            )
        )
    }
}
