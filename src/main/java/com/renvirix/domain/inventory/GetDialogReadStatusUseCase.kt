/*
 * Returns the settings flow that reports whether the dialog for one fixed version name has been
 * read, with that name converted by toVersionName before the lookup.
 */
package com.renvirix.domain.inventory

import com.renvirix.common.extension.toVersionName
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase

import kotlinx.coroutines.flow.Flow

class GetDialogReadStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, GetDialogReadStatusUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<Boolean> {
        val versionName = "2.7.0".toVersionName()
        return settingsRepository.getDialogReadStatus(versionName)
    }

}
