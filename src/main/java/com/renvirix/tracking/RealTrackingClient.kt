/*
 * Implements TrackingClient by handing each call to a domain use case, with the non-suspending
 * calls running on the injected scope. A log upload is launched as soon as the client is built,
 * and its Job is kept in sendLogJob. trackEvent can then cancel that upload and start a new one.
 * trackError is the only suspending call and runs in the caller's coroutine.
 */
package com.renvirix.tracking

import android.content.Context

import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.tracking.SendLogUseCase
import com.renvirix.domain.tracking.TrackErrorUseCase
import com.renvirix.domain.tracking.TrackEventUseCase
import com.renvirix.domain.tracking.TrackLastActivityUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RealTrackingClient(
    private val trackErrorUseCase: TrackErrorUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val trackLastActivityUseCase: TrackLastActivityUseCase,
    private val sendLogUseCase: SendLogUseCase,
    private val context: Context,
    private val scope: CoroutineScope
) : TrackingClient {

    companion object {
        /**
         * The check is strictly greater, so a stored count of 10 does not restart the upload but
         * 11 does.
         */
        const val MAX_EVENT_COUNT = 10
    }

    private var sendLogJob: Job? = null

    init {
        sendLogJob = scope.launch { sendLogUseCase(SendLogUseCase.Params()) }
    }

    override suspend fun trackError(thread: Thread, throwable: Throwable) {
        trackErrorUseCase(TrackErrorUseCase.Params(thread, throwable))
    }

    override fun trackEvent(event: TrackingEvent) {
        trackEventUseCase(scope, TrackEventUseCase.Params(event)) {
            // Once enough events are stored and the device is online, restart the log upload
            it.getValueOrNull()?.let {
                if (it > MAX_EVENT_COUNT && context.getConnectivityStatus()) {
                    // The previous upload is cancelled first, so repeated events do not pile up
                    // parallel uploads.
                    sendLogJob?.cancel()
                    sendLogJob = scope.launch { sendLogUseCase(SendLogUseCase.Params()) }
                }
            }
        }
    }

    override fun trackLastActivity(name: String): Job {
        return scope.launch { trackLastActivityUseCase(TrackLastActivityUseCase.Params(name)) }
    }
}
