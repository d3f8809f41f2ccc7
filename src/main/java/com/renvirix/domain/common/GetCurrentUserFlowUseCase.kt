package com.renvirix.domain.common

import com.renvirix.data.entities.Users
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

class GetCurrentUserFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Users, GetCurrentUserFlowUseCase.Params>() {

    /**
     * The stored user, again on every change; the flow ends when no user is stored.
     */
    override fun execute(params: Params): Flow<Users> = settingsRepository.user

    class Params
}
