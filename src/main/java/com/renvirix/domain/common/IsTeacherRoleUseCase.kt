/*
 * Reads the active role once and reports whether it is TEACHER, without following later changes.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsTeacherRoleUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, IsTeacherRoleUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        // Any role other than TEACHER, PARENT included, yields false.
        return Result.Success.Value(settingsRepository.getActiveRole().first() == RoleType.TEACHER)
    }

    class Params
}
