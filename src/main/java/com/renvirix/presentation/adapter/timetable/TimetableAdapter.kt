/*
 * Shows one flat list that mixes day headers and lesson rows. getItemViewType maps each
 * TimetableItem kind to a number, onCreateViewHolder builds the holder for that number, and
 * onBindViewHolder checks the holder's class and casts the item to match. Only the lesson holder
 * receives onLessonClicked. Both holders fill their ButterKnife-bound views from one item.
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
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder
import com.renvirix.ui.views.TimetableChangesIconView

/**
 * The week's timetable: a header for each day, then its lessons; a tap on a lesson goes to
 * onLessonClicked.
 */
class TimetableAdapter(
    private val onLessonClicked: (TimetableItem.Details) -> Unit
) : BaseListAdapter<TimetableItem, BaseRecyclerViewHolder<*>>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_DETAILS = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimetableItem>() {
            // Equality serves both checks, so a changed lesson or header becomes a new row that is
            // removed and inserted, not rebound.
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) = oldItem == newItem
        }
    }

    /**
     * There is no else branch: each TimetableItem is a Header or a Details, and a new kind needs a
     * branch here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TimetableItem.Header -> VIEW_TYPE_HEADER
        is TimetableItem.Details -> VIEW_TYPE_DETAILS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any number other than VIEW_TYPE_HEADER builds a lesson row.
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderTimetableViewHolder(inflater.inflate(R.layout.item_timetable_header, parent, false))
        } else {
            DetailsTimetableViewHolder(inflater.inflate(R.layout.item_timetable_details, parent, false), onLessonClicked)
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
        // The casts are correct because each holder was created for the view type of the item at
        // its position. A holder of any other class is left unbound.
        when (holder) {
            is HeaderTimetableViewHolder -> holder.onBindView(getItem(position) as TimetableItem.Header)
            is DetailsTimetableViewHolder -> holder.onBindView(getItem(position) as TimetableItem.Details)
        }
    }
}

class HeaderTimetableViewHolder(itemView: View) : BaseRecyclerViewHolder<TimetableItem.Header>(itemView) {

    @BindView(R.id.tv_day_of_week) lateinit var tvDayOfWeek: TextView

    override fun onBindView(data: TimetableItem.Header) {
        tvDayOfWeek.text = data.dayOfWeek
    }
}

/**
 * One lesson: its times, number, subject, teacher (or class) and room, and for a lesson whose
 * teacher is absent the kind of change and the absence icon.
 */
class DetailsTimetableViewHolder(
    itemView: View,
    private val onLessonClicked: (TimetableItem.Details) -> Unit
) : BaseRecyclerViewHolder<TimetableItem.Details>(itemView) {

    @BindView(R.id.tv_start_time) lateinit var tvStartTime: TextView
    @BindView(R.id.tv_end_time) lateinit var tvEndTime: TextView
    @BindView(R.id.tv_lesson_name) lateinit var tvLessonName: TextView
    @BindView(R.id.tv_lesson) lateinit var tvLesson: TextView
    @BindView(R.id.tv_teacher_room) lateinit var tvTeacherRoom: TextView
    @BindView(R.id.tv_replaced_icon) lateinit var tvReplacedIcon: TimetableChangesIconView
    @BindView(R.id.iv_absence) lateinit var ivAbsence: ImageView
    @BindView(R.id.cl_timetable) lateinit var clTimetable: ConstraintLayout

    override fun onBindView(data: TimetableItem.Details) {
        tvStartTime.text = data.startTime
        tvEndTime.text = data.endTime
        // The lesson number is passed as the argument of the timetable_lesson_number format
        // string.
        tvLesson.text = getContext().getString(R.string.timetable_lesson_number, data.lesson)
        tvLessonName.text = data.lessonName
        tvTeacherRoom.text = data.teacherRoom
        // A null replacementType hides both the change icon and the absence image, and any
        // non-null value shows both; setReplacementType still receives the null.
        tvReplacedIcon.isVisible = data.replacementType != null
        tvReplacedIcon.setReplacementType(data.replacementType)
        ivAbsence.isVisible = data.replacementType != null
        // Set on each bind, so a tap passes the lesson now shown.
        clTimetable.setOnSingleClickListener { onLessonClicked(data) }
    }
}
