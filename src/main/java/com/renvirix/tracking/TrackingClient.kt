/*
 * Every method defaults to throwing UnsupportedOperationException, so an implementation only needs
 * to override the calls it supports.
 */
package com.renvirix.tracking

import kotlinx.coroutines.Job

interface TrackingClient {

    suspend fun trackError(thread: Thread, throwable: Throwable) {
        throw UnsupportedOperationException()
    }

    fun trackEvent(event: TrackingEvent) {
        throw UnsupportedOperationException()
    }

    fun trackLastActivity(name: String): Job {
        throw UnsupportedOperationException()
    }
}
