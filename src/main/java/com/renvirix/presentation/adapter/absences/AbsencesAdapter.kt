/*
 * Binds absence messages into list rows. DiffUtil matches rows by message id and redraws a row
 * only when its updatedAt changes. The reason text comes from mapping the message content to an
 * AbsenceReason. Both dates go through one formatter, chosen by the all-day flag.
 */
package com.renvirix.presentation.adapter.absences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.databinding.ItemAbsenceMessageBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import java.util.Date

/**
 * Rows of today's absences: the pupil, who reported it, the reason and the period (dates only for
 * an all-day absence).
 */
class AbsencesAdapter : BaseListAdapter<Messages, AbsencesAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Messages>() {
            override fun areItemsTheSame(oldItem: Messages, newItem: Messages) = oldItem.id == newItem.id

            // Two messages with the same updatedAt count as unchanged, so a change that keeps
            // updatedAt does not redraw the row.
            override fun areContentsTheSame(oldItem: Messages, newItem: Messages) =
                oldItem.updatedAt == newItem.updatedAt
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemAbsenceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        with(holder.binding) {
            tvAuthor.text = item.pupilName
            tvReportedBy.text = item.senderName
            // content is looked up as an AbsenceReason, and the row shows the string resource that
            // reason names.
            tvReason.text = context.getString(AbsenceReason.get(item.content).titleResId)
            tvAllDay.isVisible = item.isAllDayEvent
            // The label and the date are joined by a space; a null date leaves the label followed
            // by a space only.
            tvFrom.text = context.getString(R.string.absence_from) + " " + item.startDate.format(item.isAllDayEvent)
            tvUntil.text = context.getString(R.string.absence_until) + " " + item.endDate.format(item.isAllDayEvent)
            // The last row has no divider below it.
            divider.isVisible = position < itemCount - 1
        }
    }

    /**
     * All-day absences show only the day, others the day and the time. A null date gives an empty
     * string rather than "null".
     */
    private fun Date?.format(allDay: Boolean): String =
        this?.let { if (allDay) it.toDDMMYYYY() else it.toDDMMYYYY_SPACE_HHMM() }.orEmpty()

    class ViewHolder(val binding: ItemAbsenceMessageBinding) : RecyclerView.ViewHolder(binding.root)
}
