package com.renvirix.data.source.tracking

import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource

/**
 * Entries are kept on the device until the tracking backend has taken them.
 */
class RealTrackingRepository(
    private val localSource: TrackingLocalDataSource,
    private val remoteSource: TrackingRemoteDataSource,
) : TrackingRepository {

    override suspend fun saveEntry(entry: Map<String, String>): Int = localSource.saveEntry(entry)

    override suspend fun sendLogs() {
        val entries = localSource.getEntries()
        if (entries.isEmpty()) return
        remoteSource.sendLogs(entries)
        localSource.removeEntries(entries.size)
    }
}
