package com.renvirix.data.source.tracking.remote

import com.google.gson.Gson

class TrackingRemoteDataSource(
    private val service: TrackingService,
    private val gson: Gson,
)
