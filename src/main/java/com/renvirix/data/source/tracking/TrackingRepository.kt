package com.renvirix.data.source.tracking

interface TrackingRepository {

    /**
     * Stores one event or error entry; returns how many entries wait to be sent.
     */
    suspend fun saveEntry(entry: Map<String, String>): Int

    /**
     * Hands the stored entries on and empties the store.
     */
    suspend fun sendLogs()
}
