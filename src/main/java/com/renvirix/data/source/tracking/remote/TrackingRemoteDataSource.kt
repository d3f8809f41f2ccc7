package com.renvirix.data.source.tracking.remote

import com.google.gson.Gson
import com.google.gson.JsonObject

class TrackingRemoteDataSource(
    private val service: TrackingService,
    private val gson: Gson,
) {

    /**
     * Sends the stored entries (one JSON object each); throws when the backend does not take them.
     */
    suspend fun sendLogs(entries: List<String>) =
        service.sendLogs(entries.map { gson.fromJson(it, JsonObject::class.java) })
}
