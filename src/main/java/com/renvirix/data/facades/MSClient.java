/*
 * Keeps one Azure Mobile Services client per RoleType, each built lazily against the backend URL,
 * and every client's OkHttp stack shares one 10 MiB disk cache. Each lookup also sets the client's
 * current user from SettingsFacade, with the token for that role. Requests whose URL contains
 * Common/Inventory get special caching: they are fetched from the network when online, served from
 * cache when offline, and stored with a 60-second max-age.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.BuildConfig;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.NetworkUtil;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.authentication.MobileServiceUser;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@EBean(scope = EBean.Scope.Singleton)
public class MSClient {
    /**
     * One client per role. All access goes through synchronized methods, and clear() empties the
     * map so the next lookup builds fresh clients.
     */
    private final Map<RoleType, MobileServiceClient> clients = new HashMap<>();

    private Cache httpCache;

    @Bean
    SettingsFacade settingsFacade;

    @RootContext
    Context context;

    /**
     * Uses the role that is active at call time.
     */
    public MobileServiceClient getServiceClient() {
        return getServiceOrCreateIfNeeded(settingsFacade.getActiveRole());
    }

    public MobileServiceClient getServiceClient(RoleType role) {
        return getServiceOrCreateIfNeeded(role);
    }

    public synchronized void clear() {
        clients.clear();
    }

    /**
     * cacheSize counts only on the first call; later calls return the existing cache whatever size
     * is passed.
     */
    private synchronized Cache getHttpCache(int cacheSize) {
        if (httpCache == null) {
            httpCache = new Cache(context.getCacheDir(), cacheSize);
        }
        return httpCache;
    }

    private synchronized MobileServiceClient getServiceOrCreateIfNeeded(RoleType role) {

        MobileServiceClient client = clients.get(role);

        if (client == null) {
            try {
                client = new MobileServiceClient(BuildConfig.BACKEND_URL, context);
                client.setAndroidHttpClientFactory(() -> {
                    // 10 * 1024 * 1024 = 10,485,760 bytes.
                    int cacheSize = 10 * 1024 * 1024;
                    Cache cache = getHttpCache(cacheSize);

                    return new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(new HttpHeaderInterceptor(settingsFacade))
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                            .addInterceptor(chain -> {
                                Request request = chain.request();

                                if (!request.url().toString().contains("Common/Inventory")) {
                                    return chain.proceed(request);
                                }

                                Request cacheRequest;
                                if (NetworkUtil.isInternetAvailable(context)) {
                                    cacheRequest = request.newBuilder()
                                            .cacheControl(CacheControl.FORCE_NETWORK)
                                            .build();
                                } else {
                                    cacheRequest = request.newBuilder()
                                            .cacheControl(CacheControl.FORCE_CACHE)
                                            .build();
                                }

                                return chain.proceed(cacheRequest);
                            })
                            .addNetworkInterceptor(chain -> {
                                Request request = chain.request();

                                if (!request.url().toString().contains("Common/Inventory")) {
                                    return chain.proceed(request);
                                }

                                Response originalResponse = chain.proceed(chain.request());
                                int maxAge = 60;

                                return originalResponse.newBuilder()
                                        .removeHeader("Pragma")
                                        .header("Cache-Control", "max-age=" + maxAge)
                                        .build();
                            })
                            .build();
                });

                // Stored only when construction succeeds; on a malformed URL the method returns
                // null and the next call tries again.
                clients.put(role, client);
            } catch (MalformedURLException ignored) {
            }

        }

        // Runs on every lookup, including for cached clients, so a changed user or token applies
        // to the next call.
        Users user = settingsFacade.getUser();
        if (user != null && client != null) {
            MobileServiceUser msUser = new MobileServiceUser(user.getId());
            // DEFAULT has no token of its own here; it takes the active role's token.
            if (role == RoleType.DEFAULT) {
                msUser.setAuthenticationToken(settingsFacade.getTokenByRole(settingsFacade.getActiveRole()));
            } else {
                msUser.setAuthenticationToken(settingsFacade.getTokenByRole(role));
            }

            client.setCurrentUser(msUser);
        }

        return client;
    }
}
