package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetAllUserIdsUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<String>, GetAllUserIdsUseCase.Params>() {

    /**
     * The user's own id, then the id of each role the user acts in (teacher, parent, ...).
     */
    override suspend fun run(params: Params): Result<List<String>> {
        val userId = settingsRepository.getUser().first().id
        val ids = listOf(userId) + settingsRepository.getAllActorTypeIds().values
        return Result.Success.Value(ids.filter { it.isNotEmpty() }.distinct())
    }

    class Params
}
