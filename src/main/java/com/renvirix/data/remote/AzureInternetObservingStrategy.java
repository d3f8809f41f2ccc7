/*
 * Decides connectivity for the reactive network library's walled-garden strategy by opening an
 * HTTP connection to the host and treating any readable response as online. Any exception reports
 * offline, and the connection is always disconnected.
 */
package com.renvirix.data.remote;

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;

import java.net.HttpURLConnection;

public class AzureInternetObservingStrategy extends WalledGardenInternetObservingStrategy {

    @Override
    protected Boolean isConnected(
            String host,
            int port,
            int timeoutInMs,
            ErrorHandler errorHandler
    ) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = createHttpUrlConnection(host, port, timeoutInMs);
            urlConnection.connect();
            // getResponseCode gives -1 only when the response isn't valid HTTP, so even a 404 or a
            // 500 counts as connected.
            return (urlConnection.getResponseCode() != -1);
        } catch (Exception e) {
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
