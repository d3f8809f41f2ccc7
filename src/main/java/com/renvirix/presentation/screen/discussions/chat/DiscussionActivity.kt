/*
 * Shows one discussion, identified by the id in its intent, and turns DiscussionViewModel's
 * LiveData into views. Loads are requested from onResume, from pull-to-refresh and from matching
 * ReloadDiscussionEvent posts, each passing whether the internet is available. The view model
 * answers with progress, a State and the message list. showState rebuilds the title, the info
 * line, the menu and the video-room fragment from each State, then calls showTab, which tab
 * changes also call. Both paths must agree, because the write box depends on the selected tab and
 * on whether the discussion is closed.
 */
package com.renvirix.presentation.screen.discussions.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.events.ReloadDiscussionEvent
import com.renvirix.databinding.ActivityDiscussionBinding
import com.renvirix.domain.discussions.ChangeDiscussionUseCase.Action
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.discussions.edit.EditDiscussionActivity
import com.renvirix.ui.fragments.discussions.DiscussionVideoCallFragment
import com.renvirix.ui.fragments.discussions.DiscussionVideoCallFragment_
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A discussion: its messages and write box in one tab, its video room in the other. The toolbar
 * menu offers what the user may do with it. Each visit reloads it.
 */
class DiscussionActivity : BaseNewActivity<DiscussionViewModel>() {

    companion object {
        private const val EXTRA_DISCUSSION_ID = "EXTRA_DISCUSSION_ID"

        /**
         * The id is the only extra; the view model receives it through the Koin parameter below.
         */
        fun newIntent(context: Context, discussionId: String): Intent =
            Intent(context, DiscussionActivity::class.java).putExtra(EXTRA_DISCUSSION_ID, discussionId)
    }

    override val viewModel: DiscussionViewModel by viewModel {
        // A missing extra becomes an empty id, because the view model's discussionId is non-null.
        parametersOf(intent.getStringExtra(EXTRA_DISCUSSION_ID).orEmpty())
    }

    private lateinit var binding: ActivityDiscussionBinding

    private val adapter = DiscussionMessagesAdapter()

    override fun getLayoutId() = R.layout.activity_discussion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class already inflated getLayoutId into the content frame, so the binding
        // attaches to that root, its first child, instead of inflating a second copy.
        binding = ActivityDiscussionBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.toolbar.setNavigationIcon(R.drawable.ic_left)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_discussion)
        // Every click is reported as handled, including item ids the when does not list.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_edit -> viewModel.onEditClicked()
                R.id.action_close -> viewModel.onAction(Action.CLOSE)
                R.id.action_reopen -> viewModel.onAction(Action.REOPEN)
                R.id.action_leave -> viewModel.onAction(Action.LEAVE)
                R.id.action_delete -> viewModel.onAction(Action.DELETE)
            }
            true
        }
        // Tab order matters: position 0 is the messages tab, and showTab checks it by index.
        listOf(R.string.discussion_tab_messages, R.string.discussion_tab_video_room).forEach {
            binding.tlTabs.addTab(binding.tlTabs.newTab().setText(it))
        }
        // Registered after the tabs are added, so the first tab being selected during addTab does
        // not reach this listener; the first showTab call comes from showState or from a tab tap.
        binding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab()

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = adapter
        binding.srlRefresh.setOnRefreshListener { viewModel.onLoad(viewModel.isInternetAvailable()) }
        binding.btnSend.setOnSingleClickListener { viewModel.onSendClicked(binding.etMessage.text.toString()) }

        viewModel.showProgress.observe(this) { binding.srlRefresh.isRefreshing = it }
        viewModel.state.observe(this, ::showState)
        // The commit callback scrolls to the last item, the newest message, once the diff has been
        // applied.
        viewModel.messages.observe(this) { adapter.submitList(it) { binding.rvMessages.scrollToPosition(it.lastIndex) } }
        // This event fires only after a successful send, so a failed send keeps the typed text for
        // another try.
        viewModel.messageSent.observe(this) { binding.etMessage.text = null }
        viewModel.openEdit.observe(this) { startActivity(EditDiscussionActivity.newIntent(this, it)) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also picks up changes made in EditDiscussionActivity when the
        // user returns.
        viewModel.onLoad(viewModel.isInternetAvailable())
    }

    /** A push about this discussion reloads it while it is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDiscussion(event: ReloadDiscussionEvent) {
        // Compared against the raw extra, which may be null, not against the empty-string fallback
        // given to the view model.
        if (event.discussionId == intent.getStringExtra(EXTRA_DISCUSSION_ID)) viewModel.onLoad(viewModel.isInternetAvailable())
    }

    private fun showState(state: DiscussionViewModel.State) {
        val discussion = state.discussion
        // Set before showState returns and before the messages observer resubmits the list, so
        // rows bound afterwards use it; rows already bound keep their tint until they are rebound.
        adapter.ownUserId = state.userId
        binding.toolbar.title = discussion.topic
        binding.tvInfo.text = if (discussion.isClosed) getString(R.string.discussion_closed)
        else getString(R.string.discussion_info, discussion.creatorName, discussion.numberOfParticipants)
        // Only the creator sees edit and delete, close only while open and reopen only while
        // closed; leave shows only for a parent who is not the creator. For example, the creator
        // of a closed discussion sees edit, reopen and delete.
        binding.toolbar.menu.run {
            findItem(R.id.action_edit).isVisible = state.isCreator
            findItem(R.id.action_close).isVisible = state.isCreator && !discussion.isClosed
            findItem(R.id.action_reopen).isVisible = state.isCreator && discussion.isClosed
            findItem(R.id.action_delete).isVisible = state.isCreator
            findItem(R.id.action_leave).isVisible = !state.isCreator && state.isParent
        }
        // The video fragment is added only once; later states reuse it, and after recreation the
        // fragment manager restores it, so the check prevents a second copy. commitNow makes it
        // findable on the very next line.
        if (supportFragmentManager.findFragmentById(R.id.fl_video_room) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_video_room, DiscussionVideoCallFragment_.builder().discussionId(discussion.id).pupilId(discussion.pupilId).build())
                .commitNow()
        }
        (supportFragmentManager.findFragmentById(R.id.fl_video_room) as DiscussionVideoCallFragment).setState(discussion.isClosed)
        // Run again because the write box depends on isClosed, which this state may have changed.
        showTab()
    }

    /** The messages tab shows the write box while the discussion is open. */
    private fun showTab() {
        val messages = binding.tlTabs.selectedTabPosition == 0
        binding.srlRefresh.isVisible = messages
        // Comparing with false keeps the write box hidden until a state has loaded, while the
        // value is still null.
        binding.llWrite.isVisible = messages && viewModel.state.value?.discussion?.isClosed == false
        binding.flVideoRoom.isVisible = !messages
    }
}
