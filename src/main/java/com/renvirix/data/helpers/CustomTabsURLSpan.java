/*
 * A link span that opens its URL in a Custom Tab when CustomTabsHelper.getPackageNameToUse returns
 * a provider package for the clicked view's Context, and otherwise uses a plain ACTION_VIEW
 * intent. The fallback matches BrowserURLSpan: it resolves the intent first and shows the
 * install-a-browser dialog when no activity can handle it.
 */
package com.renvirix.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.utils.DialogUtils;

public class CustomTabsURLSpan extends URLSpan {
    public CustomTabsURLSpan(final String url) {
        super(url);
    }

    public CustomTabsURLSpan(final Parcel src) {
        super(src);
    }

    @Override
    public void onClick(final View view) {
        final String url = getURL();
        final Context context = view.getContext();
        final String packageName = CustomTabsHelper.getPackageNameToUse(context);
        if (packageName == null) {
            // if CustomTabs are not supported by provider
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            final PackageManager packageManager = context.getPackageManager();
            // Resolving before startActivity avoids an ActivityNotFoundException when no browser
            // is installed.
            if (intent.resolveActivity(packageManager) == null) {
                DialogUtils.createAndShowDialog(context, context.getString(R.string.please_install_web_browser), context.getString(R.string.oops));
            } else {
                context.startActivity(intent);
            }
        } else {
            // The colors come from app resources and are set as the default scheme, which the tab
            // uses for any color scheme that has no params of its own.
            final CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder()
                    .setNavigationBarDividerColor(ContextCompat.getColor(context, R.color.colorBasicMidBluishGrey))
                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorBasicWhite))
                    .build();
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(colorSchemeParams)
                    .build();

            // Pinning the intent to the returned package makes launchUrl open in that provider
            // directly, rather than in whatever handler the system would pick.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
    }
}
