/*
 * Lists the time slots of a meeting. Each holder inflates layout_item_booked_slot and builds its
 * binding from that view through a delegate. Rows are matched by id and redrawn when the new item
 * no longer equals the old one. The checked and enabled flags decide the highlight and the fading,
 * and each bind sets both cases again, so a recycled row keeps no state from another slot.
 */
package com.renvirix.presentation.adapter.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.LayoutItemBookedSlotBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.meeting.MeetingSlotItem
import com.renvirix.utils.DateTimeUtils

/**
 * Slots of one day of a meeting: the one booked for the current pupil (checked) is highlighted,
 * slots booked for others (disabled) are shown at half opacity. Every row reports its click.
 */
class MeetingSlotsListAdapter(private val callback: (MeetingSlotItem) -> Unit) :
    BaseNewListAdapter<MeetingSlotItem, MeetingSlotsListAdapter.SlotViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MeetingSlotItem> = object :
            DiffUtil.ItemCallback<MeetingSlotItem>() {
            override fun areItemsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem == newItem
        }
    }

    inner class SlotViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<MeetingSlotItem, LayoutItemBookedSlotBinding>(itemView) {

        /**
         * Declared before viewBinding lower down: properties are set up in declaration order, so
         * viewBinding would otherwise take a null delegate.
         */
        private val viewBindingDelegate = viewBinding(LayoutItemBookedSlotBinding::class.java)

        override fun onBindViewHolder(item: MeetingSlotItem) {
            // The booked-for-you label has fixed text and shows only on the checked slot.
            viewBinding.tvTeacher.isVisible = item.checked
            viewBinding.tvTeacher.setText(R.string.meeting_slot_booked_for_you)
            // Start and end are shown in 24-hour time, e.g. a slot from 14:00 to 14:15 reads
            // "14:00 - 14:15".
            viewBinding.tvTime.text = String.format(
                "%s - %s",
                DateTimeUtils.getFormattedDate(item.startDate, "HH:mm"),
                DateTimeUtils.getFormattedDate(item.endDate, "HH:mm")
            )
            itemView.alpha = if (item.enabled) 1f else 0.5f
            // The highlight is cleared on every other slot, so a reused row doesn't keep it.
            if (item.checked) itemView.setBackgroundResource(R.color.colorPrimaryLight30) else itemView.background = null
            // Disabled slots still report their tap; the callback receives the item and must check
            // enabled itself.
            itemView.setOnClickListener { callback.invoke(item) }
        }

        override val viewBinding by viewBindingDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_item_booked_slot, parent, false)
    )

    /**
     * The adapter only looks up the item at this position; the holder fills the row.
     */
    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
