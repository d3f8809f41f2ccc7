/*
 * Binds the booking screen to BookingMeetingSlotsViewModel, which Koin creates with the meeting id
 * taken from the intent. onCreate wires the toolbar and the list, then renders every Day the view
 * model emits: date text, arrow visibility, filter state, empty view and list contents. Filter,
 * next, back and slot taps all go straight to the view model, which recomputes the Day, so the
 * activity keeps no state of its own.
 */
package com.renvirix.presentation.screen.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.presentation.adapter.meeting.MeetingSlotsListAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Slots of a parent-teacher meeting, one day at a time (back/next change the day, the filter hides
 * booked slots); a parent books a free slot by tapping it.
 */
class BookingMeetingSlotsActivity : BaseNewActivity<BookingMeetingSlotsViewModel>() {

    /**
     * The bound views are lateinit, and onCreate touches them only after super.onCreate has run.
     */
    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.tb_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.rv_meeting_slots)
    lateinit var rvMeetingSlots: RecyclerView

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView

    @BindView(R.id.tv_filter)
    lateinit var tvFilter: TextView

    @BindView(R.id.iv_next)
    lateinit var ivNext: ImageView

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    override val viewModel by viewModel<BookingMeetingSlotsViewModel> {
        // A missing extra becomes an empty meeting id rather than null.
        parametersOf(intent.getStringExtra(EXTRA_MEETING_ID).orEmpty())
    }

    /**
     * The lambda reads viewModel only when a slot is tapped, so building the adapter at
     * construction does not create the view model early.
     */
    private val adapter = MeetingSlotsListAdapter { viewModel.onSlotClicked(it) }

    override fun getLayoutId() = R.layout.activity_booking_meeting_slots

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        rvMeetingSlots.layoutManager = LinearLayoutManager(this)
        rvMeetingSlots.adapter = adapter

        viewModel.showProgress.observe(this) {
            // A null or false value hides the progress overlay.
            flProgress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.title.observe(this) { toolbar.title = it }
        viewModel.day.observe(this) { day ->
            tvDate.text = day.date?.toDDMMYYYY().orEmpty()
            // INVISIBLE, unlike GONE, keeps each arrow's space in the layout when there is no
            // earlier or later day.
            ivBack.visibility = if (day.hasPrevious) View.VISIBLE else View.INVISIBLE
            ivNext.visibility = if (day.hasNext) View.VISIBLE else View.INVISIBLE
            tvFilter.isSelected = day.onlyFree
            // The empty view shows whenever the list is empty, including when the free-only filter
            // hides every slot of the day.
            vgEmptyView.visibility = if (day.slots.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(day.slots)
        }
    }

    @OnClick(R.id.tv_filter)
    fun onFilterClicked() {
        viewModel.onFilterClicked()
    }

    @OnClick(R.id.iv_next)
    fun onNextClicked() {
        viewModel.onNextClicked()
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        viewModel.onBackClicked()
    }

    companion object {
        private const val EXTRA_MEETING_ID = "EXTRA_MEETING_ID"

        fun newIntent(context: Context, meetingId: String): Intent =
            Intent(context, BookingMeetingSlotsActivity::class.java)
                .putExtra(EXTRA_MEETING_ID, meetingId)
    }
}
