/*
 * For each current class id that settings emit, emits whether that class is a team class, looked
 * up through the class repository. The flow stays live as long as the settings flow does, unlike
 * the IsSchoolClass use cases, which read only once.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsTeamSchoolClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseFlowResultUseCase<Boolean, IsTeamSchoolClassUseCase.Params>() {
    class Params

    /**
     * Emits whether the current class is a team class, again whenever the current class changes.
     */
    override suspend fun execute(params: Params): Flow<Result<Boolean>> =
        settingsRepository.getCurrentClassId().map {
            Result.Success.Value(schoolClassRepository.getSchoolClassById(it).isTeamClass)
        }
}
