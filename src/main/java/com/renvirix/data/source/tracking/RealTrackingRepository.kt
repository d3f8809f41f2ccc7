package com.renvirix.data.source.tracking

import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Entries are kept on the device until the tracking backend has taken them.
 */
class RealTrackingRepository(
    private val localSource: TrackingLocalDataSource,
    private val remoteSource: TrackingRemoteDataSource,
) : TrackingRepository {

    private val sending = Mutex()

    override suspend fun saveEntry(entry: Map<String, String>): Int = localSource.saveEntry(entry)

    /**
     * One send at a time, and a started send is not cancelled before its entries are removed, so
     * each entry is sent once.
     */
    override suspend fun sendLogs() = sending.withLock {
        withContext(NonCancellable) {
            val entries = localSource.getEntries()
            if (entries.isEmpty()) return@withContext
            remoteSource.sendLogs(entries)
            localSource.removeEntries(entries.size)
        }
    }
}
