/*
 * Turns an uncaught throwable and its thread into a flat map of strings and saves it through the
 * tracking repository. The user id and the screen name kept by the settings repository are added
 * to the entry.
 */
package com.renvirix.domain.tracking

import android.util.Log
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.firstOrNull

class TrackErrorUseCase(
    private val trackingRepository: TrackingRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Nothing, TrackErrorUseCase.Params>() {

    /**
     * Stores the crash with its stack trace, the user and the last screen the user opened.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        // Only the first value the user flow emits is read; if the flow ends without one, the
        // entry gets an empty userId.
        val userId = settingsRepository.getUser().firstOrNull()?.id.orEmpty()
        // Every value is a string. name is the throwable's class name, and time is the current
        // epoch milliseconds as text. Whatever saveEntry returns is not used here.
        trackingRepository.saveEntry(
            mapOf(
                "type" to "Error",
                "name" to params.throwable.javaClass.name,
                "thread" to params.thread.name,
                "stackTrace" to Log.getStackTraceString(params.throwable),
                "activity" to settingsRepository.getCurrentActivityName(),
                "userId" to userId,
                "time" to System.currentTimeMillis().toString()
            )
        )
        return Result.Success.Empty
    }

    data class Params(
        val thread: Thread,
        val throwable: Throwable
    )
}
