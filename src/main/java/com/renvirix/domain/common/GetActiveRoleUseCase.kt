package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetActiveRoleUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<RoleType, GetActiveRoleUseCase.Params>() {

    /**
     * Emits the current role once and completes, so a collector goes on after it.
     */
    override fun execute(params: Params): Flow<RoleType> = flow {
        emit(settingsRepository.getActiveRole().first())
    }

    class Params
}
