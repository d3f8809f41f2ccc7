/*
 * Reads the current class and active role from settings, then asks the repository for that class's
 * discussions, passing a pupil id only for a parent.
 */
package com.renvirix.domain.discussions

import com.renvirix.data.entities.Discussions
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Discussions of the current class, newest first; a parent gets those of the current pupil.
 */
class GetDiscussionsUseCase(
    private val settingsRepository: SettingsRepository,
    private val discussionsRepository: DiscussionsRepository
) : BaseUseCase<List<Discussions>, GetDiscussionsUseCase.Params>() {

    /**
     * withSync defaults to false.
     */
    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<Discussions>> {
        val classId = settingsRepository.getCurrentClassId().first()
        /**
         * For any role other than PARENT the pupil id is null, so the whole class is queried; e.g.
         * a teacher in class c1 leads to getDiscussions(c1, null, withSync).
         */
        val pupilId = if (settingsRepository.getActiveRole().first() == RoleType.PARENT) {
            settingsRepository.getCurrentPupilId().first()
        } else {
            null
        }
        return Result.Success.Value(discussionsRepository.getDiscussions(classId, pupilId, params.withSync))
    }
}
