/*
 * Runs message search with filters for a screen that returns its choice to the caller. All work is
 * passed to SearchMessagesViewModel. The view model is created from the filter ordinal in the
 * starting intent. onCreate wires two lists, the tabs and the query field to the view model's
 * handlers, then observes its LiveData to switch between the filter and result views, page the
 * results, open details, signatures or attendance, and finish. Both ways out go through
 * finishWithFilter, which sets the result and closes the screen.
 */
package com.renvirix.presentation.screen.message.overview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.adapter.messages.MessagesSearchFilterAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.ui.activities.AttendanceActivity_
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
import com.renvirix.ui.views.CustomSearchView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Message search. With a blank query it lists the filters; a tap on one returns it to the caller
 * (extra EXTRA_MESSAGES_FILTER, the SearchFilter ordinal). With a query it shows the found
 * messages in the tabs all / sent / received. Back returns the filter the screen was opened with.
 */
class SearchMessagesActivity : BaseNewActivity<SearchMessagesViewModel>() {

    companion object {
        private const val EXTRA_FILTER = "EXTRA_FILTER"
        private const val EXTRA_MESSAGES_FILTER = "EXTRA_MESSAGES_FILTER"

        /**
         * The filter argument is a SearchFilter ordinal. The result extra can only be read if the
         * caller started this screen for a result.
         */
        fun getIntent(context: Context, filter: Int): Intent =
            Intent(context, SearchMessagesActivity::class.java).putExtra(EXTRA_FILTER, filter)
    }

    /**
     * The lambda reads the intent only when the view model is first created. A missing extra falls
     * back to the ordinal of SearchFilter.NONE.
     */
    override val viewModel: SearchMessagesViewModel by viewModel {
        parametersOf(intent.getIntExtra(EXTRA_FILTER, SearchFilter.NONE.ordinal))
    }

    @BindView(R.id.rv_filter)
    lateinit var rvFilter: RecyclerView

    @BindView(R.id.rv_search_result)
    lateinit var rvSearchResult: RecyclerView

    @BindView(R.id.csv_search)
    lateinit var csvSearch: CustomSearchView

    @BindView(R.id.ib_clear)
    lateinit var ibClear: ImageButton

    @BindView(R.id.tl_search_result_tabs)
    lateinit var tlSearchResultTabs: TabLayout

    @BindView(R.id.cl_filter)
    lateinit var clFilter: ConstraintLayout

    @BindView(R.id.cl_search_root)
    lateinit var clRoot: CoordinatorLayout

    @BindView(R.id.apl_search)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.ib_back)
    lateinit var ibBack: ImageButton

    override fun getLayoutId(): Int = R.layout.activity_search_messages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A tap on a filter row goes only to the view model. Any closing of the screen comes back
        // through closeSearchActivityAction.
        val filterAdapter = MessagesSearchFilterAdapter { viewModel.onFilterClick(it) }
        rvFilter.layoutManager = LinearLayoutManager(this)
        rvFilter.adapter = filterAdapter

        val messagesAdapter = MessagesAdapter(object : MessagesAdapter.OnItemClickListener {
            override fun onMessageClick(item: MessageInfoItem) = viewModel.onSearchMessageClick(item)
            override fun onMessageTodo(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, false)
            override fun onMessageDone(item: MessageInfoItem) = viewModel.markMessageDoneOrToDo(item.id, true)
            override fun onMessageSignaturesClick(item: MessageInfoItem) = viewModel.onMessageSignaturesClick(item)
            override fun onMessageAttendanceClick(item: MessageInfoItem) = viewModel.onMessageAttendanceClick(item)

            // Search results are not shown as event rows, which alone offer the calendar.
            override fun onMessageCalendarClick(item: MessageInfoItem) {}
        })
        val layoutManager = LinearLayoutManager(this)
        rvSearchResult.layoutManager = layoutManager
        rvSearchResult.adapter = messagesAdapter
        // The listener is created once but is not attached here. The pageNumber observer attaches
        // it when paging starts, so loadMoreMessages runs only while more pages exist.
        val scrollListener = object : BaseOnScrollListener(layoutManager) {
            override fun loadMoreItems() = viewModel.loadMoreMessages()
        }

        // The tab order matches SearchMessagesViewModel.SearchTab (ALL, SENT, RECEIVED).
        listOf(R.string.search_messages_tab_all, R.string.search_messages_tab_sent,
            R.string.search_messages_tab_received).forEach {
            tlSearchResultTabs.addTab(tlSearchResultTabs.newTab().setText(it))
        }
        tlSearchResultTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the ALL tab.
                viewModel.setCurrentSearchTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Each query change goes to the view model. That drives both resultFilterEnabled and the
        // contents of searchMessages.
        csvSearch.setOnQueryChangeListener { query -> viewModel.onQueryChanged(query) }
        // The toolbar back button and system back take the same path through the view model.
        ibBack.setOnSingleClickListener { viewModel.onBackPressed() }

        viewModel.searchFilterList.observe(this) { list -> filterAdapter.submitList(list) }
        viewModel.searchMessages.observe(this) { list -> messagesAdapter.submitList(list) }
        // A blank query shows the filters, any other the found messages.
        viewModel.resultFilterEnabled.observe(this) { isFilter ->
            clFilter.isVisible = isFilter
            rvFilter.isVisible = isFilter
            tlSearchResultTabs.isVisible = !isFilter
            rvSearchResult.isVisible = !isFilter
        }
        // A negative page number means no further pages; page 1 starts paging again.
        viewModel.pageNumber.observe(this) { number ->
            if (number < 0) {
                // clearOnScrollListeners removes every scroll listener on this list, not only the
                // paging one. This stops further loadMoreMessages calls.
                rvSearchResult.clearOnScrollListeners()
            } else if (number == 1) {
                // Clearing before adding keeps a repeated page 1 from registering the listener
                // twice, which would request each further page twice. Pages above 1 leave the
                // listener as it is.
                rvSearchResult.clearOnScrollListeners()
                rvSearchResult.addOnScrollListener(scrollListener)
            }
        }
        viewModel.showMessageStatusAction.observe(this) { isDone ->
            Toast.makeText(this,
                getString(if (isDone) R.string.messages_moved_to_done else R.string.messages_moved_to_todo),
                Toast.LENGTH_LONG).show()
        }
        // Details opens on top of this screen without finishing it, so leaving details returns to
        // the search results.
        viewModel.openMessageAction.observe(this) { data ->
            MessageDetailsActivity_.intent(this)
                .schoolId(data.schoolId)
                .messageId(data.id)
                .pupilId(data.pupilId)
                .withSync(false)
                .start()
        }
        viewModel.openSignaturesAction.observe(this) { messageId ->
            SignaturesActivity_.intent(this).messageId(messageId).start()
        }
        viewModel.openAttendanceAction.observe(this) { messageId ->
            AttendanceActivity_.intent(this).messageId(messageId).start()
        }
        // Both actions end the screen the same way. They differ only in what the view model sends
        // for each.
        viewModel.closeSearchActivityAction.observe(this) { filter -> finishWithFilter(filter) }
        viewModel.backPressedSearchActivityAction.observe(this) { filter -> finishWithFilter(filter) }
    }

    /**
     * super is not called, so system back never finishes the screen directly. It closes only when
     * the view model emits backPressedSearchActivityAction.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Without a filter (null) the extra is left out, which the caller reads as SearchFilter.NONE.
     */
    private fun finishWithFilter(filter: SearchFilter?) {
        // RESULT_OK is set even when there is no filter. For example, a filter with ordinal 2 puts
        // 2 under EXTRA_MESSAGES_FILTER.
        setResult(Activity.RESULT_OK, Intent().apply {
            filter?.let { putExtra(EXTRA_MESSAGES_FILTER, it.ordinal) }
        })
        finish()
    }
}
