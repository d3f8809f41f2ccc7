package com.renvirix.utils;

import android.content.Context;
import android.os.Build;

import com.renvirix.common.extension.ContextExtensionsKt;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;

import java.net.HttpURLConnection;
import java.util.Locale;

/**
 * Device, locale and error helpers shared by the facades and screens.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isAvailableGooglePlayService(Context context) {
        return ContextExtensionsKt.isAvailableGooglePlayService(context);
    }

    /**
     * True when the backend refused the call with 401 anywhere down the cause chain (a direct call
     * wraps it in an ExecutionException, a push in a push-failed exception).
     */
    public static boolean isNonAuthorizedException(Context context, Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof MobileServiceException && ((MobileServiceException) t).getResponse() != null
                    && ((MobileServiceException) t).getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return true;
            }
        }
        return false;
    }
}
