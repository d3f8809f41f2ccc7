/*
 * In init, connects an AbsencesAdapter, the refresh gesture and two observers of
 * AbsencesListViewModel. The progress flag drives the refresh spinner. Each absences list is
 * handed to the adapter and also decides whether the empty view is shown.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.adapter.absences.AbsencesAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Absences tab of the teacher's class screen: today's absences, pull to refresh and an empty state.
 */
class AbsencesListFragment : BaseNewFragment<AbsencesListViewModel>() {

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    @BindView(R.id.srl_refresh_absences)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.rv_absences)
    lateinit var rvAbsences: RecyclerView

    override val viewModel: AbsencesListViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_absences_list

    /**
     * The observers are tied to viewLifecycleOwner, so they go away with the view, and a new
     * adapter is made each time the view is built again.
     */
    override fun init() {
        super.init()
        val adapter = AbsencesAdapter()
        rvAbsences.layoutManager = LinearLayoutManager(requireContext())
        rvAbsences.adapter = adapter
        srlRefresh.setOnRefreshListener { viewModel.onRefresh() }

        viewModel.showProgress.observe(viewLifecycleOwner) { srlRefresh.isRefreshing = it }
        viewModel.absences.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty list shows the empty view, and the next non-empty list hides it again.
            vgEmptyView.isVisible = it.isEmpty()
        }
    }

    companion object {
        fun newInstance() = AbsencesListFragment()
    }
}
