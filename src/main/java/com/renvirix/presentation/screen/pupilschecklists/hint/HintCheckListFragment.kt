/*
 * Shows two coaching tooltips one after the other over the pupils check-list screen, each anchored
 * to a position passed in as a parcelable coordinate. newInstance packs the comment and menu
 * coordinates into the arguments, init unpacks them, and onViewCreated fades in the first tooltip.
 * Tapping a tooltip moves currentHint from the comment hint to the hidden-menu hint. Tapping the
 * second tooltip reports completion to the view model shared with the parent fragment.
 */
package com.renvirix.presentation.screen.pupilschecklists.hint

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.transition.Fade
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.databinding.ActivityContainerBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsViewModel
import com.renvirix.settings.Hint
import com.renvirix.ui.views.hint.HintPupilsListsCommentsView
import com.renvirix.ui.views.hint.HintPupilsListsHiddenMenuView
import com.renvirix.ui.views.hint.HintView

import kotlinx.android.parcel.Parcelize

import org.koin.android.viewmodel.ext.android.getViewModel

@Suppress("MagicNumber")
class HintCheckListFragment :
    BaseViewBindingFragment<PupilsCheckListDetailsViewModel, ActivityContainerBinding>(
        R.layout.activity_container,
    ) {

    /**
     * Anchor coordinates read from the arguments in init. They stay null if an argument is absent,
     * and then no anchor parameters are set on the tooltip.
     */
    private var viewComment: ViewCoordinate? = null
    private var viewMenu: ViewCoordinate? = null

    /**
     * Decides which tooltip getTooltipView builds. It starts at the comment hint and moves forward
     * only once.
     */
    private var currentHint = Hint.CHECK_LIST_COMMENT

    override val viewBinding: ActivityContainerBinding by viewBinding(CreateMethod.BIND)

    // The view model is shared with the parent fragment
    override val viewModel: PupilsCheckListDetailsViewModel by lazy {
        // requireParentFragment throws unless this fragment is nested inside a parent fragment.
        requireParentFragment().getViewModel(clazz = PupilsCheckListDetailsViewModel::class)
    }

    companion object {
        const val TAG = "HintCheckListFragment"

        private const val COMMENT_COORDINATE_EXTRA = "COMMENT_COORDINATE_EXTRA"
        private const val MENU_COORDINATE_EXTRA = "MENU_COORDINATE_EXTRA"

        fun newInstance(
            viewCommentCoordinate: ViewCoordinate,
            viewMenuCoordinate: ViewCoordinate,
        ): HintCheckListFragment = HintCheckListFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(COMMENT_COORDINATE_EXTRA, viewCommentCoordinate)
                    putParcelable(MENU_COORDINATE_EXTRA, viewMenuCoordinate)
                }
            }
    }

    /**
     * Position and size of an anchor view, made parcelable so it can be stored in the fragment
     * arguments and survive recreation.
     */
    @Parcelize
    data class ViewCoordinate(
        val anchorViewHeight: Int,
        val anchorViewWidth: Int,
        val anchorViewX: Int,
        val anchorViewY: Int,
    ) : Parcelable

    override fun init() {
        super.init()

        viewComment = arguments?.getParcelable(COMMENT_COORDINATE_EXTRA)
        viewMenu = arguments?.getParcelable(MENU_COORDINATE_EXTRA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition is started before the view is added, so the first tooltip fades in
        // instead of appearing abruptly.
        TransitionManager.beginDelayedTransition(viewBinding.root, Fade())
        viewBinding.fragmentContainer.addView(getTooltipView())
    }

    /**
     * Tap handler for both tooltips. From the comment hint it swaps in the hidden-menu tooltip
     * with a 500 ms fade. From the hidden-menu hint it only notifies the view model and leaves the
     * view unchanged.
     */
    private fun switchBetweenHints() {
        when (currentHint) {
            Hint.CHECK_LIST_COMMENT -> {
                currentHint = Hint.CHECK_LIST_HIDDEN
                // Clears the old tooltip first, so the container holds only one tooltip at a time.
                viewBinding.fragmentContainer.removeAllViews()
                TransitionManager.beginDelayedTransition(viewBinding.root, Fade().setDuration(500))
                viewBinding.fragmentContainer.addView(getTooltipView())
            }
            Hint.CHECK_LIST_HIDDEN -> {
                viewModel.onCheckListHintsShown()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun getTooltipView(): View {
        // The else branch throws for any other Hint, so currentHint must stay one of the two
        // check-list hints.
        val tooltipView = when (currentHint) {
            Hint.CHECK_LIST_COMMENT -> {
                HintPupilsListsCommentsView(requireContext())
                    .apply { setAnchorViewParams(this, viewComment) }
            }
            Hint.CHECK_LIST_HIDDEN -> {
                HintPupilsListsHiddenMenuView(requireContext())
                    .apply { setAnchorViewParams(this, viewMenu) }
            }
            else -> throw UnsupportedOperationException()
        }

        // Each new tooltip gets this same listener, which is how taps chain through
        // switchBetweenHints.
        tooltipView.setOnClickListener { switchBetweenHints() }

        return tooltipView
    }

    /**
     * Copies all four values onto the tooltip. A null coordinate leaves the tooltip untouched.
     */
    private fun setAnchorViewParams(tooltipView: HintView, view: ViewCoordinate?) {
        if (view != null) {
            tooltipView.apply {
                setAnchorViewHeight(view.anchorViewHeight)
                setAnchorViewWidth(view.anchorViewWidth)
                setAnchorViewX(view.anchorViewX)
                setAnchorViewY(view.anchorViewY)
            }
        }
    }
}
