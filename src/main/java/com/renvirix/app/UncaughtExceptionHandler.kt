/*
 * Reports each uncaught throwable to the tracking client, blocking the failing thread until that
 * call returns, then passes it on to the previous handler if one was given.
 */
package com.renvirix.app

import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.runBlocking

class UncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val trackingClient: TrackingClient
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        runBlocking {
            trackingClient.trackError(t, e)
        }

        defaultHandler?.uncaughtException(t, e)
    }
}
