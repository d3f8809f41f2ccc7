/*
 * Lists the timetables the user can switch to. Each ChooseTimetableViewHolder receives the click
 * callback when it is created, then on every bind shows the name and a check mark taken from
 * isSelected.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.timetable.ChooseTimetableItem
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder

/**
 * The classes or teachers whose timetable can be chosen, the shown one marked.
 */
class ChooseTimetableAdapter(
    private val onItemClicked: (ChooseTimetableItem) -> Unit
) : BaseListAdapter<ChooseTimetableItem, ChooseTimetableViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseTimetableItem>() {
            // Rows match by timetable, so any other difference in the item rebinds the same row
            // instead of replacing it.
            override fun areItemsTheSame(oldItem: ChooseTimetableItem, newItem: ChooseTimetableItem) =
                oldItem.timetable == newItem.timetable

            override fun areContentsTheSame(oldItem: ChooseTimetableItem, newItem: ChooseTimetableItem) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChooseTimetableViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_choose_timetable, parent, false), onItemClicked
    )

    override fun onBindViewHolder(holder: ChooseTimetableViewHolder, position: Int) = holder.onBindView(getItem(position))
}

class ChooseTimetableViewHolder(
    itemView: View,
    private val onItemClicked: (ChooseTimetableItem) -> Unit
) : BaseRecyclerViewHolder<ChooseTimetableItem>(itemView) {

    /**
     * These fields are lateinit, so they must be bound before onBindView reads them, or the read
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.tv_class_name_timetable) lateinit var tvClassName: TextView
    @BindView(R.id.iv_selected) lateinit var ivSelectedClass: ImageView
    @BindView(R.id.cl_choose_timetable) lateinit var clChooseTimetable: ConstraintLayout

    override fun onBindView(data: ChooseTimetableItem) {
        tvClassName.text = data.timetable.name
        // Only the selected item shows the mark, and isVisible sets the view to GONE otherwise, so
        // a recycled row loses an earlier mark.
        ivSelectedClass.isVisible = data.isSelected
        // Set on each bind, so a tap passes the item now shown.
        clChooseTimetable.setOnSingleClickListener { onItemClicked(data) }
    }
}
