/*
 * Builds the intents the app starts for a help page in the in-app browser, a support email draft,
 * several system settings screens, and sharing a local file. File sharing exposes the file through
 * the app's FileProvider, wraps the send intent in a chooser and grants read access to the
 * resolved packages. Methods that can fail return null instead of an intent.
 */
package com.renvirix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.renvirix.R;
import com.renvirix.ui.activities.WebBrowserActivity_;

import java.io.File;
import java.util.List;

public class IntentUtils {

    /**
     * Used for sharing when no MIME type can be guessed from the file name.
     */
    private static final String DEFAULT_MIME_TYPE = "*/*";

    private IntentUtils() {
        // hide
    }

    public static Intent getHelpCenter(Context context, int urlResource) {
        String url = context.getString(urlResource);
        // Opens the URL from the given string resource in WebBrowserActivity_, titled with the
        // help string.
        return WebBrowserActivity_.intent(context).title(context.getString(R.string.help)).url(url).get();
    }

    /**
     * Only the recipient is set, so the user fills in the subject and body.
     */
    public static Intent getSupportEmail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@school-app.example"});
        return emailIntent;
    }

    public static Intent getBatteryOptimizationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        return intent;
    }

    public static Intent getNotificationsSettings(Context context) {
        final Intent intent = new Intent();
        // From Android O the documented action and package extra are used. Older versions get the
        // same action as a literal string, with the package name and uid extras.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        return intent;
    }

    /**
     * Generates an intent with 'chooser' of apps what can receive file.
     *
     * @param path    path of the file to share.
     */
    public static Intent getShareAppFileIntent(Context context, String path) {
        // Returns null when the path lies outside the FileProvider's configured roots, so
        // getUriForFile throws, or when nothing resolves the chooser.
        File file = new File(path);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
        } catch (Exception e) {
            return null;
        }
        String mimeType = NewFileUtils.guessContentTypeFromName(file.getName());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(TextUtils.isEmpty(mimeType) ? DEFAULT_MIME_TYPE : mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // setFlags replaces any flags set before, leaving only read permission.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
        shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.attachment_share));
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfoList.isEmpty()) {
            return null;
        }
        // Read access is also granted directly to each package that resolves the chooser intent.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return shareIntent;
    }

    public static Intent getStorageSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        return intent;
    }
}
