/*
 * Shows the timetable changes list of the shared TimetableViewModel. onLessonClicked fills that
 * list from cached absences before this screen opens, then fills it again after syncing, so the
 * adapter gets two lists in a row. Meanwhile a progress layer follows showProgress.
 */
package com.renvirix.presentation.screen.timetable

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.timetable.TimetableChangesAdapter
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The changes of the shown timetable this week and the next.
 */
class TimetableChangesFragment : ButterKnifeFragment() {

    @BindView(R.id.iv_action_close) lateinit var ivActionClose: ImageView
    @BindView(R.id.fl_progress_bar) lateinit var flProgressBar: FrameLayout
    @BindView(R.id.rv_timetable_changes) lateinit var rvTimetableChanges: RecyclerView

    private val viewModel: TimetableViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.fragment_timetable_changes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No click handler is passed; rows here do not react to taps.
        val adapter = TimetableChangesAdapter()
        rvTimetableChanges.layoutManager = LinearLayoutManager(requireContext())
        rvTimetableChanges.adapter = adapter
        // Close goes back through the activity, popping this screen off the back stack.
        ivActionClose.setOnSingleClickListener { requireActivity().onBackPressed() }
        viewModel.showProgress.observe(viewLifecycleOwner) { flProgressBar.isVisible = it }
        viewModel.timetableChanges.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {
        fun newInstance() = TimetableChangesFragment()
    }
}
