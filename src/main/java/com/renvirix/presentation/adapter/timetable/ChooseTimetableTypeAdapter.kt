/*
 * Lists the timetable types to choose from. Each ChooseTimetableTypeViewHolder receives the click
 * callback when it is created, then on every bind sets its label and click handling from one Type.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder

/**
 * The kinds of timetable to choose from: class timetables, teacher timetables.
 */
class ChooseTimetableTypeAdapter(
    private val onTypeClicked: (CurrentTimetable.Type) -> Unit
) : BaseListAdapter<CurrentTimetable.Type, ChooseTimetableTypeViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CurrentTimetable.Type>() {
            // A Type is both its own identity and its content, so equal values are the same row
            // and a row is never rebound in place.
            override fun areItemsTheSame(oldItem: CurrentTimetable.Type, newItem: CurrentTimetable.Type) = oldItem == newItem

            override fun areContentsTheSame(oldItem: CurrentTimetable.Type, newItem: CurrentTimetable.Type) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChooseTimetableTypeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_choose_timetable_type, parent, false), onTypeClicked
    )

    override fun onBindViewHolder(holder: ChooseTimetableTypeViewHolder, position: Int) = holder.onBindView(getItem(position))
}

class ChooseTimetableTypeViewHolder(
    itemView: View,
    private val onTypeClicked: (CurrentTimetable.Type) -> Unit
) : BaseRecyclerViewHolder<CurrentTimetable.Type>(itemView) {

    /**
     * Both views are lateinit and must be bound before onBindView runs.
     */
    @BindView(R.id.tv_type_timetable) lateinit var tvTypeName: TextView
    @BindView(R.id.cl_choose_type_of_timetable) lateinit var clChooseType: ConstraintLayout

    override fun onBindView(data: CurrentTimetable.Type) {
        // CLASS shows the classes label, and every other Type shows the teachers label.
        tvTypeName.setText(
            if (data == CurrentTimetable.Type.CLASS) R.string.timetable_classes else R.string.timetable_teachers
        )
        // Replaced on each bind, so a tap reports the Type now shown.
        clChooseType.setOnSingleClickListener { onTypeClicked(data) }
    }
}
