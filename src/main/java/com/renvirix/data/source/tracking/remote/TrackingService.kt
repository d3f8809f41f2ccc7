package com.renvirix.data.source.tracking.remote

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Service of the tracking backend: the stored events and errors go to it in one call.
 */
interface TrackingService {

    @POST("Tracking/Logs")
    suspend fun sendLogs(@Body entries: List<JsonObject>)
}
