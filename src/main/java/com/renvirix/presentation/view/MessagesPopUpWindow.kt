/*
 * Fills a vertical LinearLayout with one text row per menu item and shows it under an anchor as a
 * focusable white pop-up. initPopUp picks the rows by role and must run before showPopUpWindow,
 * because the list starts empty. The listener from setListener gets NONE on every close through
 * the dismiss listener, and a tapped row's item right after that NONE.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvirix.R

/**
 * The menu of the messages screen's add button: one row per kind of message the user may create.
 * Closing the menu, by a row or by a touch outside, reports NONE.
 */
class MessagesPopUpWindow(private val context: Context) : PopupWindow(context) {

    enum class MenuMessagesItem(@StringRes val titleResId: Int) {
        ITEM_MESSAGE(R.string.message),
        ITEM_SURVEY(R.string.survey),
        ITEM_EMERGENCY(R.string.emergency),
        ITEM_EVENT(R.string.event),
        ITEM_VIDEO_LESSON(R.string.start_video_lesson),
        ITEM_ABSENCE(R.string.absence),
        ITEM_PAYMENT(R.string.payment_request),
        /**
         * Has no title string; it is only reported to the listener and is never built into a row.
         */
        NONE(0)
    }

    interface MenuListener {
        fun onItemClick(item: MenuMessagesItem)
    }

    private val llItems = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: MenuListener? = null

    init {
        contentView = llItems
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so a touch outside closes the menu.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setOnDismissListener { listener?.onItemClick(MenuMessagesItem.NONE) }
    }

    fun setListener(listener: MenuListener) {
        this.listener = listener
    }

    /**
     * Parents write messages and report absences; teachers create every other kind.
     */
    fun initPopUp(isParent: Boolean) {
        val items = if (isParent) {
            listOf(MenuMessagesItem.ITEM_MESSAGE, MenuMessagesItem.ITEM_ABSENCE)
        } else {
            listOf(
                MenuMessagesItem.ITEM_MESSAGE,
                MenuMessagesItem.ITEM_SURVEY,
                MenuMessagesItem.ITEM_EMERGENCY,
                MenuMessagesItem.ITEM_EVENT,
                MenuMessagesItem.ITEM_VIDEO_LESSON,
                MenuMessagesItem.ITEM_PAYMENT
            )
        }
        // 16 dp in pixels, e.g. 32 px on every side of each row at a display density of 2.0.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        // Clearing first lets initPopUp run again without doubling the rows.
        llItems.removeAllViews()
        items.forEach { item ->
            llItems.addView(TextView(context).apply {
                setText(item.titleResId)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // Closing first fires the dismiss listener, so the listener sees NONE before
                    // the tapped item.
                    dismiss()
                    listener?.onItemClick(item)
                }
            })
        }
    }

    fun showPopUpWindow(anchor: View) {
        showAsDropDown(anchor)
    }
}
