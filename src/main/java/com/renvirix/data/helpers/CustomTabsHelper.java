package com.renvirix.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser that opens links as Custom Tabs.
 */
public final class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * The package of the default browser when it supports Custom Tabs, else of the first installed
     * browser that does; null when none does, so callers fall back to a plain ACTION_VIEW intent.
     */
    @Nullable
    public static String getPackageNameToUse(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : 0;
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(browserIntent, flags)) {
            packages.add(info.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packages);
    }
}
