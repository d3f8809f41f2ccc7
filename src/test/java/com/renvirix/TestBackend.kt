package com.renvirix

import com.google.gson.JsonObject
import stubbackend.BackendServer
import java.net.URI

/** The backend stand-in, started once for all tests on the address the app's BuildConfig names. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(URI(BuildConfig.BACKEND_URL).port) }

    /** Test code alone sets a plan (the seed's is the free one, run out): a class's or a school's row and its inventory row. */
    fun setPlan(table: String, id: String, plan: String, until: String = "2099-01-01T00:00:00.000Z") {
        val change = JsonObject().apply { addProperty("purchasedFeature", plan); addProperty("purchasedUntil", until) }
        server.update(table, id, change, null)
        server.row("Common", id)?.let { server.update("Common", id, change, null) }
    }
}
