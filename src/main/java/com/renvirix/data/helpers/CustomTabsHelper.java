package com.renvirix.data.helpers;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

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
        return CustomTabsClient.getPackageName(context, null);
    }
}
