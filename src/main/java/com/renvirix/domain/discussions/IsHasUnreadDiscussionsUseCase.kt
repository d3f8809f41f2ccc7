/*
 * Builds the same class and pupil pair as the discussions list, fetches unread info for it from
 * the repository and reduces the entries to one flag.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Asks the server whether the current class (for a parent: the current pupil) has unread
 * discussions.
 */
class IsHasUnreadDiscussionsUseCase(
    private val settingsRepository: SettingsRepository,
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<Boolean, IsHasUnreadDiscussionsUseCase.Params>() {

    /**
     * Params carries nothing.
     */
    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        val classId = settingsRepository.getCurrentClassId().first()
        val pupilId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            settingsRepository.getCurrentPupilId().first()
        } else {
            null
        }
        val unreadInfo = discussionsRepository.getUnreadDiscussionsInfo(classId, pupilId)
        // any() is true if at least one entry is flagged; e.g. [false, true] gives true, and an
        // empty list gives false.
        return Result.Success.Value(unreadInfo.any { it.isHasUnreadDiscussions })
    }
}
