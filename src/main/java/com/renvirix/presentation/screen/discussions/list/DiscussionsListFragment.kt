/*
 * Lists discussions from DiscussionsListViewModel and routes the user to search, to a new
 * discussion in EditDiscussionActivity, or to DiscussionActivity for a tapped row. The view model
 * is asked to load on every resume and on each ReloadDiscussionEvent, and to refresh on pull. It
 * answers with progress, the list, an unread flag and the id of a discussion to open. The unread
 * flag reaches the host activity only if the host implements UnreadDiscussionsListener.
 */
package com.renvirix.presentation.screen.discussions.list

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.events.ReloadDiscussionEvent
import com.renvirix.databinding.FragmentDiscussionsListBinding
import com.renvirix.presentation.screen.discussions.chat.DiscussionActivity
import com.renvirix.presentation.screen.discussions.edit.EditDiscussionActivity
import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsActivity
import com.renvirix.presentation.screen.main.BaseMainFragment
import com.renvirix.ui.listeners.UnreadDiscussionsListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Discussions tab of the main screen: the discussions of the current class, newest first, with
 * search and a new discussion; each visit reloads them. The host hears whether any is unread.
 */
class DiscussionsListFragment : BaseMainFragment<DiscussionsListViewModel, FragmentDiscussionsListBinding>(
    R.layout.fragment_discussions_list
) {

    companion object {
        fun newInstance() = DiscussionsListFragment()
    }

    /**
     * Built lazily with a null Koin parameter, so the view model is created when init or the base
     * fragment first touches it.
     */
    override val viewModel: DiscussionsListViewModel by lazy { getViewModel<DiscussionsListViewModel> { parametersOf(null) } }

    override val viewBinding: FragmentDiscussionsListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Row taps go through the view model; the fragment opens the screen only when openDiscussion
     * emits.
     */
    private val adapter = DiscussionsAdapter { viewModel.onDiscussionClicked(it) }

    override fun init() {
        super.init()
        // The toolbar views used by the base fragment come from this binding.
        binding = viewBinding.layoutToolbar
        binding.ivOption.setImageResource(R.drawable.ic_search_new)
        binding.ivOption.setOnSingleClickListener {
            startActivity(SearchDiscussionsActivity.newIntent(requireContext()))
        }
        // The shared toolbar's settings icon is hidden, and its option icon is reused for search.
        binding.ivSettings.isVisible = false

        viewBinding.rvDiscussions.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvDiscussions.adapter = adapter
        viewBinding.swRefresh.setOnRefreshListener { viewModel.onRefresh() }
        viewBinding.btnNewDiscussion.setOnSingleClickListener {
            startActivity(EditDiscussionActivity.newIntent(requireContext(), null))
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.swRefresh.isRefreshing = it }
        viewModel.discussions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // The empty text follows each submitted list, so it shows only when the loaded list
            // has no discussions.
            viewBinding.tvEmpty.isVisible = it.isEmpty()
        }
        viewModel.hasUnread.observe(viewLifecycleOwner) {
            (activity as? UnreadDiscussionsListener)?.onUnreadDiscussionChanged(it)
        }
        viewModel.openDiscussion.observe(viewLifecycleOwner) {
            startActivity(DiscussionActivity.newIntent(requireContext(), it))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onLoad(viewModel.isInternetAvailable())
    }

    /** A push about a discussion reloads the tab while it is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadDiscussion(event: ReloadDiscussionEvent) {
        // Unlike DiscussionActivity, every event reloads here, whichever discussion it names.
        viewModel.onLoad(viewModel.isInternetAvailable())
    }
}
