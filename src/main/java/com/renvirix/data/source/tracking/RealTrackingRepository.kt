package com.renvirix.data.source.tracking

import android.util.Log
import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource

/**
 * The tracking backend is not known (TrackingService has no call), so entries are kept on the
 * device and sending writes them to the device log.
 */
class RealTrackingRepository(
    private val localSource: TrackingLocalDataSource,
    private val remoteSource: TrackingRemoteDataSource,
) : TrackingRepository {

    override suspend fun saveEntry(entry: Map<String, String>): Int = localSource.saveEntry(entry)

    override suspend fun sendLogs() {
        localSource.takeEntries().forEach { Log.i(TAG, it) }
    }

    private companion object {
        const val TAG = "Tracking"
    }
}
