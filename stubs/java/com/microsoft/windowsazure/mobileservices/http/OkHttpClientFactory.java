// Stand-in for the Azure Mobile Apps Android client: builds the OkHttpClient all requests use.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.http;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createOkHttpClient();
}
