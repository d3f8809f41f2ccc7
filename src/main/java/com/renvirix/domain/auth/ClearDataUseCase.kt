package com.renvirix.domain.auth

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearDataUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, ClearDataUseCase.Params>() {

    /**
     * Unlike ClearUserInfoUseCase, every stored setting goes (hints, tutorial and other flags
     * too), and the offline databases are deleted.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        settingsRepository.clearAll()
        authRepository.logout()
        return Result.Success.Empty
    }

    class Params
}
