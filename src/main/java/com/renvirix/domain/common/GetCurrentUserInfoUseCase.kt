/*
 * Builds a one-time snapshot of the signed-in user from the settings repository: id, email,
 * current class and pupil, and role flags. Each flow is read once via first(), not observed.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetCurrentUserInfoUseCase(
    private val repository: SettingsRepository
) : BaseUseCase<GetCurrentUserInfoUseCase.UserInfo, Any>() {

    override suspend fun run(params: Any): Result<UserInfo> {
        val user = repository.getUser().first()
        val userId = user.id
        val email = user.email

        val currentClassId = repository.getCurrentClassId().first()
        val currentPupilId = repository.getCurrentPupilId().first()
        // isParent looks only at the active role, while hasParentRole checks whether any PARENT
        // actor type is held at all.
        val isParent = repository.getActiveRole().first() == RoleType.PARENT
        val hasParentRole = repository.getAllActorTypeIds().containsKey(RoleType.PARENT)
        // For example, phoneNumber1 null or "" with a PARENT entry gives true; a filled number, or
        // no PARENT entry, gives false.
        val needAddPhoneNumber = user.phoneNumber1.isNullOrEmpty() && hasParentRole
        return Result.Success.Value(
            UserInfo(
                userId,
                email,
                currentClassId,
                currentPupilId,
                isParent,
                needAddPhoneNumber
            )
        )
    }

    data class UserInfo(
        val userId: String,
        val email: String,
        val schoolClassId: String,
        val pupilId: String,
        val isParent: Boolean,
        val needAddPhoneNumber: Boolean
    )
}
