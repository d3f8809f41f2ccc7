package com.renvirix.domain.purchase

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

/**
 * "Ask me tomorrow": stores now as the school's skip date, which CheckExpirationUseCase reads.
 */
class SetExpirationPopupSkipDateUseCase(
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<Unit, SetExpirationPopupSkipDateUseCase.Params>() {

    data class Params(val schoolId: String)

    override suspend fun run(params: Params): Result<Unit> {
        settingsRepository.setExpirationNotifySkipDate(params.schoolId, Date())
        return Result.Success.Empty
    }
}
