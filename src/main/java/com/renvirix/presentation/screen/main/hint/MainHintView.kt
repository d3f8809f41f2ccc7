/*
 * Builds the view for one hint by inflating the layout that matches the hint into itself. It
 * exposes that layout's root and arrow to HintView through getContentView and getArrowView. For
 * hints drawn above their anchor, it records the anchor's Y in setAnchorViewY and, on every
 * layout, shifts the content so that its bottom edge meets that Y.
 */
package com.renvirix.presentation.screen.main.hint

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.renvirix.databinding.LayoutHintBottomNavigationBinding
import com.renvirix.databinding.LayoutHintFabBinding
import com.renvirix.databinding.LayoutHintToolbarItemBinding
import com.renvirix.settings.Hint
import com.renvirix.ui.views.hint.HintView

/**
 * One hint of the main screen with its text. The toolbar hint sits below its anchor with the arrow
 * pointing up (as HintView places it); the FAB and bottom navigation hints, whose arrow points
 * down, sit above their anchor.
 */
class MainHintView(context: Context, hint: Hint, text: CharSequence) : HintView(context) {

    private val content: View
    private val arrow: View
    private val isAbove = hint != Hint.TOOLBAR_SETTINGS
    private var anchorY = 0

    init {
        val inflater = LayoutInflater.from(context)
        when (hint) {
            Hint.TOOLBAR_SETTINGS -> LayoutHintToolbarItemBinding.inflate(inflater, this, true).let {
                it.tvHintMessage.text = text
                content = it.root
                arrow = it.ivArrow
            }
            Hint.FAB -> LayoutHintFabBinding.inflate(inflater, this, true).let {
                it.tvHintMessage.text = text
                content = it.root
                arrow = it.ivArrowDown
            }
            else -> LayoutHintBottomNavigationBinding.inflate(inflater, this, true).let {
                it.tvHintMessage.text = text
                content = it.root
                arrow = it.ivArrowDown
            }
        }
    }

    override fun getContentView(): View = content

    override fun getArrowView(): View = arrow

    /**
     * Keeps the Y for onLayout before passing it on to HintView.
     */
    override fun setAnchorViewY(anchorViewY: Int) {
        anchorY = anchorViewY
        super.setAnchorViewY(anchorViewY)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isAbove) {
            val location = IntArray(2)
            getLocationOnScreen(location)
            // The content's screen top is location[1] + content.top + translationY, so this puts
            // its bottom at anchorY. For example, with the view at screen Y 100, content.top 0,
            // height 200 and anchorY 1800, translationY is 1500 and the content spans 1600 to
            // 1800.
            content.translationY = (anchorY - location[1] - content.top - content.height).toFloat()
        }
    }
}
