/*
 * Refreshes the current class through the repository. The returned class is discarded, so the call
 * is made only for what the repository does internally.
 */
package com.renvirix.domain.schoolclass

import android.content.Context
import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class SyncSchoolClassUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
    private val context: Context
) : BaseUseCase<Unit, SyncSchoolClassUseCase.Params>() {
    /**
     * Params carries no data.
     */
    class Params

    override suspend fun run(params: Params): Result<Unit> {
        val classId = settingsRepository.getCurrentClassId().first()
        // Connectivity status is passed straight through as the second argument. Whether the
        // repository uses the network is decided inside getSchoolClassById, not here.
        val connectivityStatus = context.getConnectivityStatus()
        schoolClassRepository.getSchoolClassById(classId, connectivityStatus)
        return Result.Success.Empty
    }
}
