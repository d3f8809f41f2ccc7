/*
 * Marks a dialog as read by storing a fixed version value in settings; it takes no input and
 * returns no value.
 */
package com.renvirix.domain.inventory

import com.renvirix.common.extension.toVersionName
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetDialogReadStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetDialogReadStatusUseCase.Params>() {

    /**
     * Params has no fields, so every call writes the same value.
     */
    class Params

    override suspend fun run(params: Params): Result<Unit> {
        // The same fixed version that GetDialogReadStatusUseCase looks up.
        settingsRepository.setDialogReadStatus("2.7.0".toVersionName())
        return Result.Success.Empty
    }

}
