package com.renvirix.domain.auth

import com.renvirix.data.enums.RoleType
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Opens the class (teacher link) or the pupil (parent link) a link or push points to: the user must
 * hold that role, and the backend must give the class, the pupil and the message to this user.
 */
class CheckLinkDataUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Nothing, CheckLinkDataUseCase.Params>() {

    override suspend fun run(params: Params): Result<Nothing> {
        val pupilId = params.pupilId.orEmpty()
        val role = if (pupilId.isEmpty()) RoleType.TEACHER else RoleType.PARENT
        // A role the user does not hold has no token; the link is not for this account.
        if (!settingsRepository.getAllActorTypeIds().containsKey(role)) {
            throw RemoteFacadeException(403, "")
        }
        // The ids are stored first, since the backend answers for the current role, class and pupil.
        settingsRepository.setActiveRole(role)
        settingsRepository.setCurrentClassId(params.classId)
        settingsRepository.setCurrentPupilId(pupilId)
        settingsRepository.setCurrentInventoryId(pupilId.ifEmpty { params.classId })

        val schoolClass = schoolClassRepository.getSchoolClassById(params.classId, true)
        settingsRepository.setCurrentSchoolId(schoolClass.schoolId.orEmpty())
        if (pupilId.isNotEmpty()) pupilsRepository.getPupil(pupilId, true)
        if (!params.messageId.isNullOrEmpty()) messagesRepository.getMessage(params.messageId, true)
        return Result.Success.Empty
    }

    /**
     * pupilId is empty or null for a teacher's link; messageId is null when the link names no
     * message.
     */
    data class Params(
        val classId: String,
        val pupilId: String?,
        val messageId: String?
    )
}
