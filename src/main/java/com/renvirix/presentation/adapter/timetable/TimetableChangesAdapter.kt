/*
 * Shows one flat list with three kinds of row: week headers, change rows and lesson info rows,
 * chosen per item by getItemViewType. onCreateViewHolder inflates the layout for that number, and
 * onBindViewHolder casts the item to the holder's kind. The three holders only copy fields into
 * views and handle no clicks.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.timetable.TimetableChangesItem
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder
import com.renvirix.ui.views.TimetableChangesIconView

/**
 * The changes of the timetable by week: each week's header, then for each changed lesson the kind
 * of change with its date and the lesson's day, time, name and teacher.
 */
class TimetableChangesAdapter : BaseListAdapter<TimetableChangesItem, BaseRecyclerViewHolder<*>>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_DETAILS = 1
        private const val VIEW_TYPE_INFO = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimetableChangesItem>() {
            // Both checks use equality, so any change in an item replaces its row instead of
            // rebinding it.
            override fun areItemsTheSame(oldItem: TimetableChangesItem, newItem: TimetableChangesItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: TimetableChangesItem, newItem: TimetableChangesItem) = oldItem == newItem
        }
    }

    /**
     * The when lists every kind of TimetableChangesItem with no else; a new kind needs a number
     * here and a branch in both methods below.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TimetableChangesItem.Header -> VIEW_TYPE_HEADER
        is TimetableChangesItem.Details -> VIEW_TYPE_DETAILS
        is TimetableChangesItem.Info -> VIEW_TYPE_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any number other than header and details inflates the info row, which covers
        // VIEW_TYPE_INFO.
        return when (viewType) {
            VIEW_TYPE_HEADER -> TimetableChangesHeaderViewHolder(inflater.inflate(R.layout.item_timetable_changes_header, parent, false))
            VIEW_TYPE_DETAILS -> TimetableChangesDetailsViewHolder(inflater.inflate(R.layout.item_timetable_changes, parent, false))
            else -> TimetableChangesInfoViewHolder(inflater.inflate(R.layout.item_timetable_changes_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
        // Each cast holds because the holder was created for the view type of the item at the same
        // position. A holder of an unknown class gets no bind.
        when (holder) {
            is TimetableChangesHeaderViewHolder -> holder.onBindView(getItem(position) as TimetableChangesItem.Header)
            is TimetableChangesDetailsViewHolder -> holder.onBindView(getItem(position) as TimetableChangesItem.Details)
            is TimetableChangesInfoViewHolder -> holder.onBindView(getItem(position) as TimetableChangesItem.Info)
        }
    }
}

class TimetableChangesHeaderViewHolder(itemView: View) : BaseRecyclerViewHolder<TimetableChangesItem.Header>(itemView) {

    @BindView(R.id.tv_changes_week) lateinit var tvChangesWeek: TextView

    override fun onBindView(data: TimetableChangesItem.Header) {
        tvChangesWeek.text = data.week
    }
}

class TimetableChangesDetailsViewHolder(itemView: View) : BaseRecyclerViewHolder<TimetableChangesItem.Details>(itemView) {

    /**
     * These fields are lateinit, so they must be bound before onBindView reads them.
     */
    @BindView(R.id.tv_replaced_type_upcoming_week) lateinit var tvReplacedType: TimetableChangesIconView
    @BindView(R.id.tv_date_upcoming_week) lateinit var tvDate: TextView

    override fun onBindView(data: TimetableChangesItem.Details) {
        // The change row shows the kind of change through the icon view, next to the date of the
        // change.
        tvReplacedType.setReplacementType(data.replacementType)
        tvDate.text = data.date
    }
}

class TimetableChangesInfoViewHolder(itemView: View) : BaseRecyclerViewHolder<TimetableChangesItem.Info>(itemView) {

    @BindView(R.id.tv_day_time) lateinit var tvDayTime: TextView
    @BindView(R.id.tv_lesson_name) lateinit var tvLessonName: TextView
    @BindView(R.id.tv_teacher_name) lateinit var tvTeacherName: TextView

    override fun onBindView(data: TimetableChangesItem.Info) {
        // The info row shows the changed lesson: its day and time as one prepared string, then its
        // name and its teacher.
        tvDayTime.text = data.dayTime
        tvLessonName.text = data.lessonName
        tvTeacherName.text = data.teacherName
    }
}
