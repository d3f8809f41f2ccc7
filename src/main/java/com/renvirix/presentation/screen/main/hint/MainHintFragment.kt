/*
 * Shows three tooltips in turn over the main screen, each pointing at a view whose screen bounds
 * the caller measured and passed in the arguments. newInstance packs the three ViewCoordinate
 * values and the parent flag into the arguments. onViewCreated adds the tooltip for currentHint,
 * and each tap on a tooltip calls switchBetweenHints, which advances currentHint and rebuilds the
 * tooltip through getTooltipView. currentHint is the only state these methods share, and the
 * fragment removes itself once it moves past the last hint.
 */
package com.renvirix.presentation.screen.main.hint

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.databinding.ActivityContainerBinding
import com.renvirix.settings.Hint

import kotlinx.parcelize.Parcelize

/**
 * The first-start hints of the main screen, laid over it in the activity's container: the
 * settings icon of the toolbar, then the FAB, then the bottom navigation. A tap moves to the next
 * hint; a tap on the last one removes the fragment.
 */
class MainHintFragment : Fragment(R.layout.activity_container) {

    /**
     * CreateMethod.BIND binds the view that the Fragment constructor already inflates from
     * R.layout.activity_container, so the binding is usable only while that view exists, from
     * onViewCreated on.
     */
    private val viewBinding: ActivityContainerBinding by viewBinding(CreateMethod.BIND)

    /**
     * Starts at the first hint of the sequence, and switchBetweenHints is the only place that
     * changes it.
     */
    private var currentHint = Hint.TOOLBAR_SETTINGS

    companion object {
        private const val TOOLBAR_COORDINATE_EXTRA = "TOOLBAR_COORDINATE_EXTRA"
        private const val FAB_COORDINATE_EXTRA = "FAB_COORDINATE_EXTRA"
        private const val NAVIGATION_COORDINATE_EXTRA = "NAVIGATION_COORDINATE_EXTRA"
        private const val IS_PARENT_EXTRA = "IS_PARENT_EXTRA"

        fun newInstance(
            toolbarCoordinate: ViewCoordinate,
            fabCoordinate: ViewCoordinate,
            navigationCoordinate: ViewCoordinate,
            isParent: Boolean,
        ): MainHintFragment = MainHintFragment().apply {
            arguments = Bundle().apply {
                putParcelable(TOOLBAR_COORDINATE_EXTRA, toolbarCoordinate)
                putParcelable(FAB_COORDINATE_EXTRA, fabCoordinate)
                putParcelable(NAVIGATION_COORDINATE_EXTRA, navigationCoordinate)
                putBoolean(IS_PARENT_EXTRA, isParent)
            }
        }
    }

    /**
     * The position (on screen) and size of the view a hint points at.
     */
    @Parcelize
    data class ViewCoordinate(
        val anchorViewHeight: Int,
        val anchorViewWidth: Int,
        val anchorViewX: Int,
        val anchorViewY: Int,
    ) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition begins before addView, so the first tooltip fades in instead of appearing
        // at once.
        TransitionManager.beginDelayedTransition(viewBinding.root, Fade())
        viewBinding.fragmentContainer.addView(getTooltipView())
    }

    private fun switchBetweenHints() {
        // Moves from TOOLBAR_SETTINGS to FAB to BOTTOM_NAVIGATION; BOTTOM_NAVIGATION, or any other
        // value, ends the sequence.
        currentHint = when (currentHint) {
            Hint.TOOLBAR_SETTINGS -> Hint.FAB
            Hint.FAB -> Hint.BOTTOM_NAVIGATION
            else -> {
                // The fragment is removed through the activity's fragment manager, so this expects
                // it to have been added there. The return skips building a tooltip for a sequence
                // that has ended.
                requireActivity().supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(this)
                    .commit()
                return
            }
        }
        // The old tooltip is removed before the transition begins, so only the new one fades in,
        // over 500 ms.
        viewBinding.fragmentContainer.removeAllViews()
        TransitionManager.beginDelayedTransition(viewBinding.root, Fade().setDuration(500))
        viewBinding.fragmentContainer.addView(getTooltipView())
    }

    private fun getTooltipView(): View {
        // Without arguments the teacher text is used.
        val isParent = arguments?.getBoolean(IS_PARENT_EXTRA) ?: false
        val (text, coordinateExtra) = when (currentHint) {
            Hint.TOOLBAR_SETTINGS -> Pair(
                if (isParent) R.string.main_hint_settings_parent else R.string.main_hint_settings_teacher,
                TOOLBAR_COORDINATE_EXTRA
            )
            Hint.FAB -> Pair(R.string.main_hint_fab, FAB_COORDINATE_EXTRA)
            else -> Pair(R.string.main_hint_bottom_navigation, NAVIGATION_COORDINATE_EXTRA)
        }
        val tooltipView = MainHintView(requireContext(), currentHint, getString(text))
        // A missing coordinate leaves the tooltip's anchor values untouched.
        arguments?.getParcelable<ViewCoordinate>(coordinateExtra)?.let { coordinate ->
            tooltipView.setAnchorViewHeight(coordinate.anchorViewHeight)
            tooltipView.setAnchorViewWidth(coordinate.anchorViewWidth)
            tooltipView.setAnchorViewX(coordinate.anchorViewX)
            tooltipView.setAnchorViewY(coordinate.anchorViewY)
        }
        // Each tooltip gets its own listener, so a tap on the tooltip being shown moves the
        // sequence on.
        tooltipView.setOnClickListener { switchBetweenHints() }
        return tooltipView
    }
}
