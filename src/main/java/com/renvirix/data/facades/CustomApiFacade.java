/*
 * Builds one Retrofit client over OkHttp on first use and creates the FileService and
 * MessageService proxies from it, each also created once and then reused. Every request passes
 * through an interceptor that adds API version and auth headers, read from SettingsFacade at send
 * time.
 */
package com.renvirix.data.facades;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.BuildConfig;
import com.renvirix.data.remote.service.FileService;
import com.renvirix.data.remote.service.MessageService;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@EBean(scope = EBean.Scope.Singleton)
public class CustomApiFacade {
    @RootContext
    protected Context context;

    @Bean
    SettingsFacade settingsFacade;

    /**
     * Null until the matching getter first runs; after that the cached instance is returned.
     */
    private FileService fileService;
    private MessageService messageService;
    private Retrofit retrofit;

    FileService getFileService() {
        if (fileService == null) {
            fileService = getRetrofit().create(FileService.class);
        }

        return fileService;
    }

    MessageService getMessageService() {
        if (messageService == null) {
            messageService = getRetrofit().create(MessageService.class);
        }

        return messageService;
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            // Sets 100-second connect, read and write timeouts. Interceptors run in the order
            // added, so the logging one sees the auth headers, though at level NONE it logs
            // nothing.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .addInterceptor(new AuthorizationInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
            // Relative service paths resolve against the backend URL plus /api/, and bodies are
            // converted to and from JSON with Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BACKEND_URL + "/api/")
                    .client(okHttpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    /**
     * Inner class, so it can read the outer singleton's settingsFacade on every request.
     */
    private class AuthorizationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Read per request, so a token stored after the client is built is used from the next
            // request on.
            String token = settingsFacade.getToken();
            Request originalRequest = chain.request();
            // A null or empty token still sends X-ZUMO-AUTH, with an empty value, rather than
            // leaving the header out.
            Request.Builder builder = originalRequest.newBuilder()
                    .addHeader("ZUMO-API-VERSION", "2.0.0")
                    .addHeader("X-ZUMO-AUTH", TextUtils.isEmpty(token) ? "" : token);
            Request newRequest = builder.build();

            return chain.proceed(newRequest);
        }
    }
}
