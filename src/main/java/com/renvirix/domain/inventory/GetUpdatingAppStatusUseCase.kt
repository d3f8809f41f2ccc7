package com.renvirix.domain.inventory

import com.renvirix.BuildConfig
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUpdatingAppStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, GetUpdatingAppStatusUseCase.Params>() {

    class Params

    /**
     * True once after the app was updated: the version that ran before is stored and differs from
     * this one. A first install stores its version and gives false.
     */
    override suspend fun run(params: Params): Result<Boolean> {
        val lastVersionName = settingsRepository.getVersionName()
        settingsRepository.setVersionName(BuildConfig.VERSION_NAME)
        return Result.Success.Value(
            lastVersionName.isNotEmpty() && lastVersionName != BuildConfig.VERSION_NAME
        )
    }

}
