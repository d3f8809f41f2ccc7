/*
 * Pairs each kind of login problem with the icon, button label and toolbar title the resend screen
 * shows. It is Parcelable so a value can be put in a Bundle or Intent.
 */
package com.renvirix.presentation.screen.resendemailpassword

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.renvirix.R

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ResourcesForResendEmailPassword(
        @DrawableRes val imgRes: Int,
        @StringRes val btnTextRes: Int,
        @StringRes val toolbarTextRes: Int
) : Parcelable {
    EMAIL(R.drawable.ic_confirm_new, R.string.resend_mail, R.string.confirm_email),
    /**
     * PASSWORD uses the same string for both the button and the toolbar.
     */
    PASSWORD(R.drawable.ic_door_key, R.string.resend_password, R.string.resend_password)
}
