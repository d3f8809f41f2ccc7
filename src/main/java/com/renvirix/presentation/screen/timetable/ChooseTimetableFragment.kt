/*
 * Lists the classes or teachers that can be shown, taking the kind, the items and the progress
 * from the TimetableViewModel the activity shares. Search starts hidden. Once it is opened, each
 * query change goes to the view model, which filters the loaded items by name and marks the one
 * currently shown. Choosing an item hands it to onTimetableChosen, which saves it and returns to
 * the timetable.
 */
package com.renvirix.presentation.screen.timetable

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.adapter.timetable.ChooseTimetableAdapter
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.ui.views.CustomSearchView
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The classes or teachers of the school whose timetable can be shown, searchable by name; the
 * chosen one becomes the shown timetable.
 */
class ChooseTimetableFragment : ButterKnifeFragment() {

    @BindView(R.id.iv_action_back) lateinit var ivActionBack: ImageView
    @BindView(R.id.rv_choose_timetable) lateinit var rvChooseTimetable: RecyclerView
    @BindView(R.id.srl_refresh_classes) lateinit var srlRefreshClasses: SwipeRefreshLayout
    @BindView(R.id.csv_search) lateinit var csvSearch: CustomSearchView
    @BindView(R.id.cl_toolbar) lateinit var clToolbar: ConstraintLayout
    @BindView(R.id.tv_classes) lateinit var tvClassesOrTeachers: TextView
    @BindView(R.id.ll_root) lateinit var llRoot: LinearLayout
    @BindView(R.id.cv_timetable) lateinit var cvTimetable: CardView
    @BindView(R.id.iv_search) lateinit var ivSearch: ImageView

    /**
     * The activity's instance, so the chooseType and cleared list set by onTimetableTypeChosen
     * before this fragment opened are already there.
     */
    private val viewModel: TimetableViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.fragment_choose_timetable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChooseTimetableAdapter { viewModel.onTimetableChosen(it) }
        rvChooseTimetable.layoutManager = LinearLayoutManager(requireContext())
        rvChooseTimetable.adapter = adapter
        // Hidden until the search icon is tapped.
        csvSearch.isVisible = false
        csvSearch.setOnQueryChangeListener { viewModel.onSearchQueryChanged(it) }
        ivSearch.setOnSingleClickListener { csvSearch.isVisible = true }
        ivActionBack.setOnSingleClickListener { requireActivity().onBackPressed() }
        // Pulling down syncs the list only when the device is online; offline it loads without
        // sync.
        srlRefreshClasses.setOnRefreshListener { viewModel.onChooseItemsRefresh() }

        viewModel.showProgress.observe(viewLifecycleOwner) { srlRefreshClasses.isRefreshing = it }
        // Only the heading depends on the kind: CLASS shows the classes title, and any other type
        // shows the teachers title.
        viewModel.chooseType.observe(viewLifecycleOwner) {
            tvClassesOrTeachers.setText(
                if (it == CurrentTimetable.Type.CLASS) R.string.timetable_classes else R.string.timetable_teachers
            )
        }
        viewModel.chooseItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {
        fun newInstance() = ChooseTimetableFragment()
    }
}
