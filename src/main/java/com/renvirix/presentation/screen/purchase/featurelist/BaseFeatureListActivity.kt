/*
 * Shows a screen with three titles, two subtitles, an optional ask-tomorrow line and a close icon.
 * Subclasses supply the texts and the close action through overridable hooks, and onCreate wires
 * them into the views once.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.os.Bundle
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ActivityDeadlineOfPlanBinding
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.base.viewmodel.BaseViewModel

abstract class BaseFeatureListActivity<VM : BaseViewModel> : BaseNewActivity<VM>() {

    /**
     * Binds to the layout already set as content instead of inflating a new one, so it is only
     * usable once the content view exists.
     */
    protected val viewBinding: ActivityDeadlineOfPlanBinding by viewBinding(
        ActivityDeadlineOfPlanBinding::class.java, CreateMethod.BIND
    )

    override fun getLayoutId(): Int = R.layout.activity_deadline_of_plan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are filled after super.onCreate, so a subclass that changes a view in its own
        // onCreate must do it after calling super, or initViews overwrites it.
        initViews()
    }

    private fun initViews() = with(viewBinding) {
        tvTitle1.text = title1()
        tvTitle2.text = title2()
        tvTitle3.text = title3()
        tvSubtitle1.text = subtitle1()
        tvSubtitle2.text = subtitle2()
        tvAskTomorrow.isVisible = showAskTomorrowText()
        ivClose.setOnSingleClickListener { onCloseButtonClicked() }
    }

    /**
     * A null default leaves the matching text view empty, so subclasses override only the texts
     * they show.
     */
    open fun title1(): String? = null

    open fun title2(): String? = null

    open fun title3(): String? = null

    open fun subtitle1(): String? = null

    open fun subtitle2(): String? = null

    open fun showAskTomorrowText(): Boolean = false

    open fun onCloseButtonClicked() = Unit

    /**
     * Back presses are consumed without closing the screen.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
