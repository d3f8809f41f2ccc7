/*
 * Builds two stateless intents that callers launch themselves. The first is a dial intent with an
 * encoded, optionally prefixed number, returned only when some app can handle it. The second is a
 * Custom Tabs intent that uses app colors and is pinned to one package.
 */
package com.renvirix.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.renvirix.R
import com.renvirix.common.extension.color
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object NewIntentUtils {

    fun getDialIntent(phone: String, isBlockCaller: Boolean, manager: PackageManager): Intent? {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        val number =
            (if (isBlockCaller) "#31#" else "") + phone
        val encodedNumber: String
        try {
            // Example: phone "555 1234" with isBlockCaller becomes "#31#555 1234", which encodes
            // to "%2331%23555+1234" and then to "%2331%23555%201234". A '+' in phone encodes as
            // %2B, so the replace affects only spaces.
            encodedNumber = URLEncoder.encode(number, "UTF-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }
        dialIntent.data = Uri.parse("tel:$encodedNumber")
        // When no activity matches, null is returned rather than an intent nothing can handle.
        val apps = manager.queryIntentActivities(dialIntent, 0)
        if (apps.size > 0) {
            return dialIntent
        }
        return null
    }

    fun getCustomTabIntent(packageName: String, context: Context): CustomTabsIntent {
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setNavigationBarDividerColor(context.color(R.color.colorBasicMidBluishGrey))
            .setToolbarColor(context.color(R.color.colorBasicWhite))
            .build()

        // No per-scheme params are set, so these default colors apply to every color scheme.
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(defaultColors)
            .build()

        // Restrict the custom tab to the given package.
        customTabsIntent.intent.setPackage(packageName)

        return customTabsIntent
    }
}
