package com.renvirix.di

import android.app.Application
import com.google.gson.Gson
import com.renvirix.BuildConfig
import com.renvirix.app.UncaughtExceptionHandler
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.helpers.LinkParseHelper
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.helpers.StringHelper
import com.renvirix.data.helpers.SystemMessagesHelper
import com.renvirix.data.source.tracking.remote.TrackingService
import com.renvirix.tracking.RealTrackingClient
import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// What the data sources, use cases and screens take besides each other: Gson, the helpers and
// the tracking client, which tracks on a scope of its own and sends to the backend's custom API.
// The expiration helper is one for the app: it keeps the one listener and checks on the main thread.
internal val appModule = module {
    single { Gson() }
    single<TrackingService> {
        Retrofit.Builder().baseUrl(BuildConfig.BACKEND_URL + "/api/")
            .addConverterFactory(GsonConverterFactory.create(get())).build().create(TrackingService::class.java)
    }
    single { StringHelper(get(), get()) }
    single { FileHelper(get()) }
    single { LinkParseHelper() }
    single { SystemMessagesHelper(androidContext()) }
    single { ExpirationHelper(get(), get(), androidContext(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
    // One per screen: it checks a plan feature on the main thread, a new check replacing its last.
    factory { ReadOnlyPlusFeatureHelper(get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
    single<TrackingClient> {
        RealTrackingClient(get(), get(), get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }
}

/**
 * Starts Koin for the application and reports uncaught errors through the tracking client.
 */
fun startAppKoin(application: Application) {
    val koin = startKoin {
        androidContext(application)
        modules(appModule, dataSourceModule, useCaseModule, viewModelModule)
    }.koin
    Thread.setDefaultUncaughtExceptionHandler(
        UncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), koin.get())
    )
}
