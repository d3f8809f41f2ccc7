package com.renvirix.presentation.adapter.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.entities.BookingMeetingSlot
import com.renvirix.databinding.LayoutItemBookedSlotBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.utils.DateTimeUtils

/**
 * Slots of one day of a meeting; booked slots are shown at half opacity. Every row reports its
 * click.
 */
class MeetingSlotsListAdapter(private val callback: (BookingMeetingSlot) -> Unit) :
    BaseNewListAdapter<BookingMeetingSlot, MeetingSlotsListAdapter.SlotViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<BookingMeetingSlot> = object :
            DiffUtil.ItemCallback<BookingMeetingSlot>() {
            override fun areItemsTheSame(oldItem: BookingMeetingSlot, newItem: BookingMeetingSlot) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BookingMeetingSlot, newItem: BookingMeetingSlot) =
                oldItem.isBooked == newItem.isBooked && oldItem.start == newItem.start &&
                    oldItem.end == newItem.end && oldItem.teacherName == newItem.teacherName
        }
    }

    inner class SlotViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<BookingMeetingSlot, LayoutItemBookedSlotBinding>(itemView) {

        private val viewBindingDelegate = viewBinding(LayoutItemBookedSlotBinding::class.java)

        override fun onBindViewHolder(item: BookingMeetingSlot) {
            viewBinding.tvTeacher.text = item.teacherName
            viewBinding.tvTime.text = String.format(
                "%s - %s",
                DateTimeUtils.getFormattedDate(item.start, "HH:mm"),
                DateTimeUtils.getFormattedDate(item.end, "HH:mm")
            )
            itemView.alpha = if (item.isBooked) 0.5f else 1f
            itemView.setOnClickListener { callback.invoke(item) }
        }

        override val viewBinding by viewBindingDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_item_booked_slot, parent, false)
    )

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
