/*
 * Shows one meeting and opens its video call link. The view model, built by Koin from the two
 * intent extras, loads the meeting. onCreate sets the toolbar from the topic extra, binds
 * swipe-to-refresh to onRefresh and binds the enter button to onEnterVideoRoomClicked. After that
 * the activity only renders what the view model emits: the progress flag drives the refresh
 * spinner, the meeting fills the details text, and each link value it emits is opened.
 */
package com.renvirix.presentation.screen.meeting.videocall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.observe
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.utils.NewIntentUtils
import com.google.android.material.button.MaterialButton

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Video room of a parent-teacher meeting: shows the meeting and opens its video call link.
 */
class MeetingVideoCallActivity : BaseNewActivity<MeetingVideoCallViewModel>() {

    @BindView(R.id.tb_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_meeting_details)
    lateinit var tvMeetingDetails: TextView

    @BindView(R.id.tv_video_room_description)
    lateinit var tvVideoRoomDescription: TextView

    @BindView(R.id.btn_enter_video_room)
    lateinit var btnEnterVideoRoom: MaterialButton

    @BindView(R.id.srl_refresh)
    lateinit var srlRefresh: SwipeRefreshLayout

    /**
     * The two Strings go in the order of MeetingVideoCallViewModelDefinition. The only caller
     * passes the message topic as the second one.
     */
    override val viewModel by viewModel<MeetingVideoCallViewModel> {
        parametersOf(
            intent.getStringExtra(EXTRA_MEETING_ID).orEmpty(),
            intent.getStringExtra(EXTRA_TOPIC).orEmpty()
        )
    }

    override fun getLayoutId() = R.layout.activity_consultation_day_video_room

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
    }

    private fun initViews() {
        // The title comes straight from the extra, so a missing topic leaves the toolbar without a
        // title.
        toolbar.title = intent.getStringExtra(EXTRA_TOPIC)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        srlRefresh.setOnRefreshListener { viewModel.onRefresh() }
        btnEnterVideoRoom.setOnSingleClickListener { viewModel.onEnterVideoRoomClicked() }
    }

    private fun initViewModel() {
        // The swipe gesture starts the spinner by itself, and the spinner stops only when
        // showProgress becomes something other than true.
        viewModel.showProgress.observe(this) { srlRefresh.isRefreshing = it == true }
        // listOfNotNull drops a missing teacher name or start, so the details hold one line per
        // present value, joined by line breaks; a meeting without a start shows only the teacher's
        // name.
        viewModel.meeting.observe(this) { meeting ->
            tvMeetingDetails.text = listOfNotNull(
                meeting.teacherFullName,
                meeting.start?.toDDMMYYYY_SPACE_HHMM()
            ).joinToString("\n")
        }
        // The link opens in a Custom Tab; without a package to host one, or when its launch
        // finds no activity, it opens in the browser.
        viewModel.videoConferenceLink.observe(this) { url ->
            val packageName = CustomTabsHelper.getPackageNameToUse(this)
            if (packageName == null) {
                openBrowser(url)
            } else {
                try {
                    // launchUrl starts the activity directly, so a missing handler surfaces here
                    // as ActivityNotFoundException.
                    NewIntentUtils.getCustomTabIntent(packageName, this).launchUrl(this, Uri.parse(url))
                } catch (ex: ActivityNotFoundException) {
                    openBrowser(url)
                }
            }
        }
    }

    companion object {
        /**
         * Extra keys shared by newIntent and the viewModel factory.
         */
        private const val EXTRA_MEETING_ID = "EXTRA_MEETING_ID"
        private const val EXTRA_TOPIC = "EXTRA_TOPIC"

        fun newIntent(context: Context, meetingId: String, topic: String): Intent =
            Intent(context, MeetingVideoCallActivity::class.java)
                .putExtra(EXTRA_MEETING_ID, meetingId)
                .putExtra(EXTRA_TOPIC, topic)
    }
}
