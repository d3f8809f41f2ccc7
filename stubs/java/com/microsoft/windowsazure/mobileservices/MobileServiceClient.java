// Stand-in for the Azure Mobile Apps Android client, written for this project; not the original.
// Talks to the app backend over HTTP (custom APIs under api/, tables under tables/) through the
// OkHttpClient of the factory set by the app, and holds the offline sync context.
package com.microsoft.windowsazure.mobileservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.microsoft.windowsazure.mobileservices.authentication.MobileServiceUser;
import com.microsoft.windowsazure.mobileservices.http.OkHttpClientFactory;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MobileServiceClient {
    private static final ListeningExecutorService EXECUTOR =
            MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final String[] SYSTEM_PROPERTIES = {"createdAt", "updatedAt", "version", "deleted"};

    private final String appUrl;
    private final Context context;
    private final GsonBuilder gsonBuilder;
    private final MobileServiceSyncContext syncContext;
    private OkHttpClientFactory httpClientFactory;
    private OkHttpClient httpClient;
    private volatile MobileServiceUser currentUser;

    public MobileServiceClient(String appUrl, Context context) throws MalformedURLException {
        new URL(appUrl);
        this.appUrl = appUrl;
        this.context = context;
        this.gsonBuilder = new GsonBuilder().serializeNulls()
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(formatDate(d)))
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> parseDate(j.getAsString()));
        this.syncContext = new MobileServiceSyncContext(this);
    }

    public Context getContext() {
        return context;
    }

    public synchronized void setAndroidHttpClientFactory(OkHttpClientFactory factory) {
        httpClientFactory = factory;
        httpClient = null;
    }

    public void setCurrentUser(MobileServiceUser user) {
        currentUser = user;
    }

    public GsonBuilder getGsonBuilder() {
        return gsonBuilder;
    }

    public MobileServiceSyncContext getSyncContext() {
        return syncContext;
    }

    public <E> MobileServiceTable<E> getTable(Class<E> clazz) {
        return getTable(clazz.getSimpleName(), clazz);
    }

    public <E> MobileServiceTable<E> getTable(String name, Class<E> clazz) {
        return new MobileServiceTable<>(name, clazz, this);
    }

    public <E> MobileServiceSyncTable<E> getSyncTable(Class<E> clazz) {
        return getSyncTable(clazz.getSimpleName(), clazz);
    }

    public <E> MobileServiceSyncTable<E> getSyncTable(String name, Class<E> clazz) {
        return new MobileServiceSyncTable<>(name, clazz, this);
    }

    /** POST without a body. */
    public ListenableFuture<JsonElement> invokeApi(String apiName) {
        return invokeApi(apiName, null, "POST", null);
    }

    /** POST with a JSON body. */
    public ListenableFuture<JsonElement> invokeApi(String apiName, JsonElement body) {
        return invokeApi(apiName, body, "POST", null);
    }

    public ListenableFuture<JsonElement> invokeApi(String apiName, JsonElement body, String httpMethod,
                                                   List<Pair<String, String>> parameters) {
        return invokeApi(apiName, body, httpMethod, parameters, JsonElement.class);
    }

    public <E> ListenableFuture<E> invokeApi(String apiName, String httpMethod,
                                             List<Pair<String, String>> parameters, Class<E> clazz) {
        return invokeApi(apiName, null, httpMethod, parameters, clazz);
    }

    /** The body is serialised with this client's Gson; the response is read as clazz (null when empty). */
    public <E> ListenableFuture<E> invokeApi(String apiName, Object body, String httpMethod,
                                             List<Pair<String, String>> parameters, Class<E> clazz) {
        return submit(() -> {
            Gson gson = getGson();
            String content = request(httpMethod, "api/" + apiName, parameters,
                    body == null ? null : gson.toJsonTree(body), null);
            return content.isEmpty() ? null : gson.fromJson(content, clazz);
        });
    }

    // ---- used by the table, sync and query classes of this stand-in ----

    public Gson getGson() {
        return gsonBuilder.create();
    }

    /**
     * Sends one request to appUrl + path and returns the response body. Non-2xx answers and I/O
     * failures become a MobileServiceException (the latter with the IOException as cause and no
     * response).
     */
    public String request(String method, String path, List<Pair<String, String>> query, JsonElement body,
                          String ifMatch) throws MobileServiceException {
        HttpUrl.Builder url = HttpUrl.get(appUrl).newBuilder().addPathSegments(path);
        if (query != null) {
            for (Pair<String, String> p : query) {
                url.addQueryParameter(p.first, p.second);
            }
        }
        RequestBody requestBody = body != null ? RequestBody.create(JSON, body.toString())
                : "GET".equals(method) ? null : RequestBody.create(null, new byte[0]);
        Request.Builder request = new Request.Builder().url(url.build()).method(method, requestBody)
                .header("ZUMO-API-VERSION", "2.0.0")
                .header("Accept", "application/json");
        MobileServiceUser user = currentUser;
        if (user != null && user.getAuthenticationToken() != null) {
            request.header("X-ZUMO-AUTH", user.getAuthenticationToken());
        }
        if (ifMatch != null) {
            request.header("If-Match", "\"" + ifMatch + "\"");
        }
        try (Response response = httpClient().newCall(request.build()).execute()) {
            String content = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new MobileServiceException(content.isEmpty() ? "{'code': " + response.code() + "}" : content,
                        null, new ServiceFilterResponse(response.code()));
            }
            return content;
        } catch (IOException e) {
            throw new MobileServiceException(e.getMessage(), e, null);
        }
    }

    private synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = httpClientFactory != null ? httpClientFactory.createOkHttpClient() : new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * Runs the call on the shared background pool. Callbacks added without an executor (Guava's
     * direct one) run on the main thread, where the app's callbacks touch its views; get() may
     * block any other thread.
     */
    public static <T> ListenableFuture<T> submit(Callable<T> call) {
        return new ForwardingListenableFuture.SimpleForwardingListenableFuture<T>(EXECUTOR.submit(call)) {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                // Guava's directExecutor would run the listener straight away, on the thread that
                // completes the future or on the caller's thread if the future is already done.
                // Here it is posted to the main looper instead, so it runs later even for a
                // finished future and never on the caller's stack. Any other executor is passed
                // through unchanged.
                super.addListener(listener, executor == MoreExecutors.directExecutor() ? (Executor) r -> new Handler(Looper.getMainLooper()).post(r) : executor);
            }
        };
    }

    /** Removes createdAt, updatedAt, version and deleted before a row is sent to the server. */
    public static JsonObject removeSystemProperties(JsonObject item) {
        for (String name : SYSTEM_PROPERTIES) {
            item.remove(name);
        }
        return item;
    }

    /** yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** ISO-8601 date-time with optional fraction and Z or +hh:mm offset (or a plain yyyy-MM-dd). */
    public static Date parseDate(String text) {
        String s = text.length() == 10 ? text + "T00:00:00" : text;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long time = format.parse(s.substring(0, 19)).getTime();
            int i = 19;
            if (i < s.length() && s.charAt(i) == '.') {
                int start = ++i;
                while (i < s.length() && Character.isDigit(s.charAt(i))) {
                    i++;
                }
                time += Integer.parseInt((s.substring(start, i) + "000").substring(0, 3));
            }
            if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) {
                String offset = s.substring(i + 1).replace(":", "");
                int minutes = Integer.parseInt(offset.substring(0, 2)) * 60
                        + (offset.length() >= 4 ? Integer.parseInt(offset.substring(2, 4)) : 0);
                time -= (s.charAt(i) == '+' ? 1 : -1) * minutes * 60000L;
            }
            return new Date(time);
        } catch (ParseException | RuntimeException e) {
            throw new JsonParseException("Bad date: " + text, e);
        }
    }
}
