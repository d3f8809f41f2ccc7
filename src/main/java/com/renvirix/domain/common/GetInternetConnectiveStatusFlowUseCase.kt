/*
 * Turns the system's network callbacks into a flow of booleans: true when a matching network
 * becomes available, false when one is lost. The callback is registered when collection starts and
 * unregistered when collection ends.
 */
package com.renvirix.domain.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GetInternetConnectiveStatusFlowUseCase(
    private val context: Context
) : BaseFlowUseCase<Boolean, GetInternetConnectiveStatusFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // The request matches networks that have either cellular or Wi-Fi transport.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        return callbackFlow {

            val callBackInternet = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    offer(true)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    offer(false)
                }
            }
            // If the service is not a ConnectivityManager, nothing is registered, and the flow
            // emits nothing until it is closed.
            connectivityManager?.registerNetworkCallback(request, callBackInternet)
            awaitClose {
                connectivityManager?.unregisterNetworkCallback(callBackInternet)
            }
        }
    }

    class Params
}
