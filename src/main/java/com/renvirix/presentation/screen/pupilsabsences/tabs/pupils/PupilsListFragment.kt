/*
 * Sets up the pupils page in init: a PupilsAdapter whose taps go to
 * PupilsListViewModel.onPupilClicked, the two empty-state texts, pull to refresh, and observers
 * for progress, the pupil list and the open-profile action. A tap goes through the view model and
 * comes back as the action that starts PupilProfileActivity with the pupil's id and full name.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.adapter.pupils.PupilsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Pupils tab of the teacher's class screen: the sorted pupil list, pull to refresh, an empty state,
 * and a tap on a pupil opens the pupil's profile.
 */
class PupilsListFragment : BaseNewFragment<PupilsListViewModel>() {

    @BindView(R.id.tv_empty_text1)
    lateinit var tvEmptyText1: TextView

    @BindView(R.id.tv_empty_text2)
    lateinit var tvEmptyText2: TextView

    @BindView(R.id.vg_empty_view)
    lateinit var vgEmptyView: ViewGroup

    @BindView(R.id.srl_refresh_pupils)
    lateinit var srlRefresh: SwipeRefreshLayout

    @BindView(R.id.rv_pupils)
    lateinit var rvPupils: RecyclerView

    override val viewModel: PupilsListViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_pupils_list

    override fun init() {
        super.init()
        val adapter = PupilsAdapter { viewModel.onPupilClicked(it) }
        rvPupils.layoutManager = LinearLayoutManager(requireContext())
        rvPupils.adapter = adapter
        // The empty texts are filled in code, and they are seen only while vgEmptyView is made
        // visible by the list observer below.
        tvEmptyText1.setText(R.string.there_are_no_students)
        tvEmptyText2.setText(R.string.use_your_browser_add_students)
        srlRefresh.setOnRefreshListener { viewModel.onRefresh() }

        viewModel.showProgress.observe(viewLifecycleOwner) { srlRefresh.isRefreshing = it }
        viewModel.pupils.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty list shows the empty view, and any pupil hides it.
            vgEmptyView.isVisible = it.isEmpty()
        }
        // The action carries the whole pupil, but only its id and full name go to the profile
        // screen.
        viewModel.openPupilProfileAction.observe(viewLifecycleOwner) {
            startActivity(PupilProfileActivity.newIntent(requireContext(), it.id, it.fullName))
        }
    }

    companion object {
        fun newInstance() = PupilsListFragment()
    }
}
