/*
 * Hosts the discussion search and wires the list, pull-to-refresh and the search field to
 * SearchDiscussionsViewModel, which does all loading and filtering. Each query change and each
 * refresh goes to the view model. The activity then renders what it publishes: results go into the
 * adapter, showProgress drives the refresh spinner, and an open-discussion id starts
 * DiscussionActivity.
 */
package com.renvirix.presentation.screen.discussions.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.discussions.chat.DiscussionActivity
import com.renvirix.presentation.screen.discussions.list.DiscussionsAdapter
import com.renvirix.ui.views.CustomSearchView
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Search in the discussions of the current class; a found discussion opens on a tap.
 */
class SearchDiscussionsActivity : BaseNewActivity<SearchDiscussionsViewModel>() {

    companion object {
        /**
         * No extras are needed because the view model loads the class's discussions itself when it
         * is created.
         */
        fun newIntent(context: Context) = Intent(context, SearchDiscussionsActivity::class.java)
    }

    @BindView(R.id.srl_refresh_search_result)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.rv_search_result)
    lateinit var rvSearchResult: RecyclerView

    @BindView(R.id.csv_search)
    lateinit var csvSearch: CustomSearchView

    @BindView(R.id.ib_clear)
    lateinit var ibClear: ImageButton

    override val viewModel: SearchDiscussionsViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_search_discussions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click callback hands the tapped discussion to the view model instead of opening it
        // here, so the open goes through openDiscussion like every other navigation.
        val adapter = DiscussionsAdapter { viewModel.onDiscussionClicked(it) }
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        rvSearchResult.adapter = adapter
        srlRefresh.setOnRefreshListener { viewModel.onRefresh() }
        // Every text change goes straight to the view model, which filters its cached list, so
        // typing does not reload data.
        csvSearch.setOnQueryChangeListener { viewModel.onQueryChanged(it) }

        // The spinner follows the view model's progress, so it also shows during the load started
        // from the view model's init, not only after a pull.
        viewModel.showProgress.observe(this) { srlRefresh.isRefreshing = it }
        viewModel.results.observe(this) { adapter.submitList(it) }
        viewModel.openDiscussion.observe(this) { startActivity(DiscussionActivity.newIntent(this, it)) }
    }

    fun onBackClicked() {
        // Back is delegated so the view model can emit its pop action.
        viewModel.onBackPressed()
    }
}
