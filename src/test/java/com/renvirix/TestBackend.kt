package com.renvirix

import stubbackend.BackendServer
import java.net.URI

/** The backend stand-in, started once for all tests on the address the app's BuildConfig names. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(URI(BuildConfig.BACKEND_URL).port) }
}
