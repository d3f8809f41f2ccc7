/*
 * Decides whether a pop-up about the new app should be shown. It returns false unless the flavor
 * check passes. It then combines a stored "already shown" flag with a scan of installed packages.
 */
package com.renvirix.domain.main

import android.content.Context
import android.content.pm.PackageManager
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsNeedShowNewAppPopUpUseCase(
    private val settingsRepository: SettingsRepository,
    private val context: Context,
) : BaseUseCase<Boolean, IsNeedShowNewAppPopUpUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        // Build flavor of this app; the pop-up only applies to the SchoolFox flavor
        when ("ExampleSchool") {
            "SchoolFox" -> Unit
            else -> return Result.Success.Value(false)
        }
        val isNewAppPopShown = settingsRepository.isNewAppPopShown().first()
        // Checks every installed application, case-insensitively, for "SchoolFox" anywhere in its
        // data directory path. One match is enough.
        val isOldAppInstalled = context.packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)
            .firstOrNull { it.dataDir.contains("SchoolFox", ignoreCase = true) } != null

        // True only when a matching app is installed and the pop-up flag is still false.
        val data = isOldAppInstalled && !isNewAppPopShown
        return Result.Success.Value(data)
    }
}
