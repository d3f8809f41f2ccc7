/*
 * Shows the current timetable's lessons from the shared TimetableViewModel. The adapter gets day
 * headers and lesson rows, the subtitle gets the timetable's name, and an empty-state layer
 * follows isEmpty. Toolbar icons, the subtitle area and pull-to-refresh only forward to the view
 * model, which drives navigation through the activity. A hint layer is added over the root while
 * showHint is true, and removed when it turns false or is tapped.
 */
package com.renvirix.presentation.screen.timetable

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.LayoutHintChooseTimetableBinding
import com.renvirix.presentation.adapter.timetable.TimetableAdapter
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The week's lessons of the chosen timetable. The subtitle names it and opens the choice of
 * another; close, refresh and settings sit in the toolbar; a lesson with a change opens the
 * changes.
 */
class TimetableFragment : ButterKnifeFragment() {

    @BindView(R.id.fl_root) lateinit var flRoot: FrameLayout
    @BindView(R.id.rv_timetable) lateinit var rvTimetable: RecyclerView
    @BindView(R.id.iv_action_close_timetable) lateinit var ivActionClose: ImageView
    @BindView(R.id.ll_subtitle_timetable) lateinit var llSubTitleTimetable: LinearLayout
    @BindView(R.id.tv_class_name) lateinit var tvClassTimetable: TextView
    @BindView(R.id.tv_empty_state_timetable) lateinit var tvEmptyStateTimetable: TextView
    @BindView(R.id.iv_empty_state_timetable) lateinit var ivEmptyStateTimetable: ImageView
    @BindView(R.id.srl_refresh_timetable) lateinit var srlRefreshTimetable: SwipeRefreshLayout
    @BindView(R.id.cl_empty_state_timetable) lateinit var clEmptyStateTimetable: ConstraintLayout
    @BindView(R.id.tv_title) lateinit var tvTitle: TextView
    @BindView(R.id.fl_empty_state) lateinit var flEmptyState: FrameLayout
    @BindView(R.id.v_choose_timetable) lateinit var vChooseTimetable: View
    @BindView(R.id.iv_choose_timetable) lateinit var ivChooseTimetable: ImageView
    @BindView(R.id.iv_settings) lateinit var ivSettings: ImageView
    @BindView(R.id.iv_refresh) lateinit var ivRefresh: ImageView

    /**
     * The activity's instance, shared with the other timetable fragments. A timetable chosen there
     * therefore shows here when this fragment returns.
     */
    private val viewModel: TimetableViewModel by sharedViewModel()

    /**
     * The hint view currently attached to flRoot, kept so it can be removed; null when no hint is
     * shown.
     */
    private var hint: View? = null

    override val layoutId: Int = R.layout.fragment_timetable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row taps go to onLessonClicked, which ignores lessons without a change.
        val adapter = TimetableAdapter { viewModel.onLessonClicked(it) }
        rvTimetable.layoutManager = LinearLayoutManager(requireContext())
        rvTimetable.adapter = adapter
        tvTitle.setText(R.string.timetable)
        tvEmptyStateTimetable.setText(R.string.timetable_empty)
        ivActionClose.setOnSingleClickListener { viewModel.onCloseClicked() }
        // Both the refresh icon and pulling down call onRefresh, which reloads only when the
        // device is online.
        ivRefresh.setOnSingleClickListener { viewModel.onRefresh() }
        ivSettings.setOnSingleClickListener { viewModel.onSettingsClicked() }
        vChooseTimetable.setOnSingleClickListener { viewModel.onChooseTimetableClicked() }
        srlRefreshTimetable.setOnRefreshListener { viewModel.onRefresh() }

        // showProgress is one LiveData for all timetable screens; here it drives the
        // pull-to-refresh spinner.
        viewModel.showProgress.observe(viewLifecycleOwner) { srlRefreshTimetable.isRefreshing = it }
        viewModel.currentTimetable.observe(viewLifecycleOwner) { tvClassTimetable.text = it.name }
        viewModel.timetableItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.isEmpty.observe(viewLifecycleOwner) { flEmptyState.isVisible = it }
        viewModel.showHint.observe(viewLifecycleOwner) { showHint(it) }
    }

    /** The hint points at the subtitle: tap it to choose another timetable. */
    private fun showHint(isShown: Boolean) {
        // Any previous hint is removed first, so repeated true values never stack two hints.
        hint?.let { flRoot.removeView(it) }
        hint = null
        if (!isShown) return
        // Inflating with attachToParent set to true adds the hint to flRoot. Its root view is kept
        // so it can be removed later.
        hint = LayoutHintChooseTimetableBinding.inflate(layoutInflater, flRoot, true).run {
            tvSwitchTimetable.setText(R.string.timetable_hint_switch)
            // Tapping anywhere on the hint closes it, which also stores it as shown.
            root.setOnClickListener { viewModel.onHintClosed() }
            root
        }
    }

    companion object {
        const val TAG = "TimetableFragment"

        fun newInstance() = TimetableFragment()
    }
}
