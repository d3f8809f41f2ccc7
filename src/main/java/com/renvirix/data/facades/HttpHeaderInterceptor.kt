/*
 * Adds headers to every outgoing OkHttp request. The current class and pupil ids come from
 * SettingsFacade.
 */
package com.renvirix.data.facades

import com.renvirix.settings.SettingsFacade
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HttpHeaderInterceptor(private val settingsFacade: SettingsFacade) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Reads the ids on each request, so a change in settings applies to the next call.
        val currentClassId = settingsFacade.currentClassId
        val currentPupilId = settingsFacade.currentPupilId

        val builder = request.newBuilder()
        // Each id header is sent only when the id is not empty.
        if (currentClassId.isNotEmpty()) {
            builder.addHeader("X-FOX-CLASS-ID", currentClassId)
        }
        if (currentPupilId.isNotEmpty()) {
            builder.addHeader("X-FOX-PUPIL-ID", currentPupilId)
        }
        // addHeader appends rather than replaces, so a header the caller already set would appear
        // twice.
        builder.addHeader("X-FOX-TYPE", "ExampleSchool")
        builder.addHeader("X-FOX-PLATFORM", "Android")
        builder.addHeader("X-FOX-VERSION", "2.7.0")
        val response = chain.proceed(builder.build())
        return response
    }
}
