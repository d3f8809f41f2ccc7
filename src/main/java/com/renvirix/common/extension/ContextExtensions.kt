/*
 * Extension helpers on Context, Activity and Fragment for screen size, network presence, drawable
 * loading, soft keyboard control, a Play services check and opening URLs. URL opening tries a
 * Custom Tab first through launchUrl, then falls back to openBrowser. openBrowser shows a dialog
 * that closes the host activity when no app can handle the view intent.
 */
package com.renvirix.common.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.renvirix.R
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.NewIntentUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

val Context.statusBarHeight: Int
    get() {
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0 pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

fun Context.getWindowDimensions(): Point {
    val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun Context.getWindowWidth(): Int {
    return getWindowDimensions().x
}

fun Context.getWindowHeight(): Int {
    return getWindowDimensions().y
}

fun Context.getConnectivityStatus(): Boolean {
    // Gives true as soon as any network is listed, without looking at its capabilities, and false
    // if the service cannot be obtained.
    return (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.allNetworks?.isNotEmpty() ?: false
}

fun Context.getDrawable(@DrawableRes resId: Int,  sizeInPx: Int = 0, tintColor: Int = 0): Drawable?{
    var drawable = ContextCompat.getDrawable(this, resId)
            .apply {
                // Mutating first means a later color filter changes only this instance, not other
                // drawables loaded from the same resource.
                this?.mutate()
            }
    if (sizeInPx > 0)
       // The result is always square, so a 48x24 image with sizeInPx 32 becomes 32x32 and its
       // aspect ratio is lost.
       drawable = drawable?.toBitmap()?.let {
            BitmapDrawable(resources, Bitmap.createScaledBitmap(it, sizeInPx, sizeInPx, true))
        }

    // A tintColor of 0 means no tint, so a fully transparent color can never be applied as a tint.
    if (tintColor != 0)
        drawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
    return drawable
}

fun Context.drawable(@DrawableRes id : Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Context.color(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Fragment.hideKeyboard() = activity?.let { it.hideKeyboard() }

fun Fragment.showKeyboard() = context?.let { it.showKeyboard() }


fun Activity.hideKeyboard() {
    val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
}

/**
 * The receiver is ignored, and the keyboard is hidden for the activity passed in.
 */
fun Activity.hideKeyboard(activity: Activity) = activity.hideKeyboard()

fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?).also {
        // This is a toggle, so it hides the keyboard if it is already showing; the second argument
        // is the hide flags value 1.
        it?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }
}

fun Context.showSoftKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?).also {
        it?.showSoftInput(view, 0)
    }
}

fun Context.isAvailableGooglePlayService(): Boolean {
    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(this)
    // Every result other than SUCCESS, such as missing or outdated services, gives false.
    return result == ConnectionResult.SUCCESS
}

fun Activity.openBrowser(url: String){
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // resolveActivity returns null when no installed app can view the URL; the dialog's neutral
    // button then finishes this activity.
    if (browserIntent.resolveActivity(packageManager) == null){
        DialogUtils.createAndShowDialog(this, this.getString(R.string.please_install_web_browser),this.getString(R.string.oops), object : DialogUtils.NeutralButtonListener{
            override fun onNeutralButtonClicked() {
                finish()
            }
        }, false)
        return
    }
    startActivity(browserIntent)
}

fun Fragment.openBrowser(url: String){
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // requireActivity and requireContext throw if the fragment is not attached.
    if (browserIntent.resolveActivity(requireActivity().packageManager) == null){
        DialogUtils.createAndShowDialog(requireContext(), this.getString(R.string.please_install_web_browser),this.getString(R.string.oops), object : DialogUtils.NeutralButtonListener{
            override fun onNeutralButtonClicked() {
                activity?.finish()
            }
        }, false)
        return
    }
    startActivity(browserIntent)
}

fun Fragment.launchUrl(url: String){
    // A null package name means no Custom Tabs provider was found, so the plain browser path is
    // used.
    val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
    if (packageName == null){
        openBrowser(url)
        return
    }
    val intent = NewIntentUtils.getCustomTabIntent(packageName, requireContext())
    try {
        intent.launchUrl(requireContext(), Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        openBrowser(url)
    }
}
