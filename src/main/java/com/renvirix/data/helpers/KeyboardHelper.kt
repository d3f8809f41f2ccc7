package com.renvirix.data.helpers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * A class used for detecting if the soft keyboard of an Android device is
 * active or not.
 *
 */
class KeyboardHelper(act: Activity, listener: SoftKeyboardToggleListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    private val mRootView: View
    private var mCallback: SoftKeyboardToggleListener?
    private val mScreenDensity: Float
    /**
     * Last reported keyboard visibility (true if open, false if closed).
     */
    private var prevValue = false

    init {
        val content = act.findViewById<View>(android.R.id.content) as ViewGroup

        mRootView = content.getChildAt(0)
        mCallback = listener

        val resources = act.resources
        mScreenDensity = resources.displayMetrics.density

        mRootView.viewTreeObserver.addOnGlobalLayoutListener(this)

    }

    override fun onGlobalLayout() {
        val r = Rect()

        mRootView.getWindowVisibleDisplayFrame(r)

        // Height hidden from the visible frame, in pixels. Dividing by density gives dp, e.g. 600
        // px at density 3 is 200 dp, which is not above 200.
        val heightDiff = mRootView.rootView.height - (r.bottom - r.top)
        val isVisible = heightDiff / mScreenDensity > MAGIC_NUMBER

        mCallback?.let {
            // The callback fires only when the state changes, so repeated layouts in the same
            // state are not reported.
            if (isVisible != prevValue) {
                prevValue = isVisible
                it.onToggleSoftKeyboard(isVisible)
            }
        }
    }


    fun removeListener() {
        mCallback = null
        mRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Threshold in dp above which the hidden height counts as an open keyboard.
     */
    companion object {
        //Constant for our visible height check
        private const val MAGIC_NUMBER = 200
    }
}
