/*
 * Maps the active role flow to whether it is PARENT; distinctUntilChanged drops repeated values,
 * so a switch between two roles that are both not PARENT emits nothing new.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class IsParentRoleFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, IsParentRoleFlowUseCase.Params>() {

    /**
     * Follows the active role, so a role change reaches the collector.
     */
    override fun execute(params: Params): Flow<Boolean> =
        settingsRepository.activeRole.map { it == RoleType.PARENT }.distinctUntilChanged()

    /**
     * Params carries nothing; execute ignores it.
     */
    class Params
}
