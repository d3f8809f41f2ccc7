/*
 * Lists the timetable kinds the user may choose from, read from timetableTypes of the shared
 * TimetableViewModel. onChooseTimetableClicked fills that list before this screen opens. A tap
 * hands the kind to onTimetableTypeChosen, which opens the class or teacher list on top of this
 * one.
 */
package com.renvirix.presentation.screen.timetable

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.adapter.timetable.ChooseTimetableTypeAdapter
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Choice between class and teacher timetables; the chosen kind opens its list.
 */
class ChooseTimetableTypeFragment : ButterKnifeFragment() {

    @BindView(R.id.iv_action_back) lateinit var ivActionBack: ImageView
    @BindView(R.id.rv_choose_timetable_type) lateinit var rvChooseTimetableType: RecyclerView
    @BindView(R.id.srl_refresh_classes) lateinit var srlRefreshClasses: SwipeRefreshLayout
    @BindView(R.id.tv_choose_between_timetables) lateinit var tvChooseBetweenTimetables: TextView
    @BindView(R.id.cv_timetable_type) lateinit var cvTimetableType: CardView
    @BindView(R.id.ll_root) lateinit var llRoot: LinearLayout

    private val viewModel: TimetableViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.fragment_choose_timetable_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChooseTimetableTypeAdapter { viewModel.onTimetableTypeChosen(it) }
        rvChooseTimetableType.layoutManager = LinearLayoutManager(requireContext())
        rvChooseTimetableType.adapter = adapter
        tvChooseBetweenTimetables.setText(R.string.timetable_choose_type)
        // Pull to refresh is turned off, because nothing on this screen reloads the kinds.
        srlRefreshClasses.isEnabled = false
        // Back goes through the activity, which pops this screen off the fragment back stack.
        ivActionBack.setOnSingleClickListener { requireActivity().onBackPressed() }
        // The kinds were set before this screen opened, so the list fills at once from the value
        // already held.
        viewModel.timetableTypes.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {
        fun newInstance() = ChooseTimetableTypeFragment()
    }
}
