package com.renvirix.common.extension

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

private const val SINGLE_CLICK_INTERVAL_MS = 500L

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Clicks that follow the last handled click within SINGLE_CLICK_INTERVAL_MS are dropped, so a
 * double tap runs the listener once.
 */
fun View.setOnSingleClickListener(listener: View.OnClickListener) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= SINGLE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            listener.onClick(it)
        }
    }
}

/**
 * Callers name the tint either color or colorTint; colorTint wins when both are given.
 */
fun ImageView.setImageResource(@DrawableRes id: Int, color: Int = 0, colorTint: Int = color) {
    setImageResource(id)
    imageTintList = ColorStateList.valueOf(colorTint)
}

/**
 * Text equal to the shown one is not set again, so the cursor of an EditText stays where it is;
 * new text puts the cursor at its end.
 */
fun TextView.setTextSafely(text: CharSequence?) {
    if (this.text.toString() == (text ?: "").toString()) return
    setText(text)
    if (this is EditText) setSelection(this.text.length)
}

fun TextView.setTextStyle(isBold: Boolean) {
    typeface = Typeface.create(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
