/*
 * Shows message items in two layouts, a usual message row and an event row. getItemViewType picks
 * the layout for each position, onCreateViewHolder inflates it with the shared listener, and
 * onBindViewHolder hands the item to whichever holder class arrived. The choice reads the current
 * clock, so an item can change view type when rebound later.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.presentation.base.adapter.BaseListAdapter
import java.util.Date

class MessagesAdapter(val listener: OnItemClickListener) : BaseListAdapter<MessageInfoItem, BaseMessagesViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * View type codes from getItemViewType; onCreateViewHolder maps them back to layouts and
         * throws UnsupportedOperationException for any other value.
         */
        const val VIEW_TYPE_USUAL_MESSAGE = 0
        const val VIEW_TYPE_EVENT_MESSAGE = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageInfoItem>() {
            override fun areItemsTheSame(oldItem: MessageInfoItem, newItem: MessageInfoItem): Boolean = oldItem.id == newItem.id
            // Contents count as unchanged only when the items are equal and their isEventsShown
            // flags also match, so toggling that flag reports the row as changed.
            override fun areContentsTheSame(oldItem: MessageInfoItem, newItem: MessageInfoItem): Boolean = oldItem == newItem && oldItem.isEventsShown == newItem.isEventsShown
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessagesViewHolder {
        val inflater = parent.context.let { LayoutInflater.from(it) }
        return when (viewType) {
            VIEW_TYPE_USUAL_MESSAGE -> UsualMessageViewHolder(inflater.inflate(R.layout.item_usual_message, parent, false), listener)
            VIEW_TYPE_EVENT_MESSAGE -> EventMessageViewHolder(inflater.inflate(R.layout.item_event_message, parent, false), listener)
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onBindViewHolder(holder: BaseMessagesViewHolder, position: Int) {
        getItem(position)?.let {
            when (holder) {
                is UsualMessageViewHolder -> holder.onBindView(it)
                is EventMessageViewHolder -> holder.onBindView(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val messageType = MessageTemplate.getMessageTemplateByName(item.messageType)
        // A missing due date counts as not upcoming.
        val isUpcomingEvent = item.dueDate?.after(Date()) == true

        return when {
            // Example: with isEventsShown true, a due date tomorrow gives the event row even for a
            // template other than MEETING or EVENT, while yesterday falls back to the usual row;
            // with isEventsShown false the row is always usual.
            item.isEventsShown && (isUpcomingEvent || messageType == MessageTemplate.MEETING || messageType == MessageTemplate.EVENT) -> VIEW_TYPE_EVENT_MESSAGE
            else -> VIEW_TYPE_USUAL_MESSAGE
        }
    }

    interface OnItemClickListener {
        fun onMessageClick(item: MessageInfoItem)
        fun onMessageTodo(item: MessageInfoItem)
        fun onMessageDone(item: MessageInfoItem)
        fun onMessageSignaturesClick(item: MessageInfoItem)
        fun onMessageCalendarClick(item: MessageInfoItem)
        fun onMessageAttendanceClick(item: MessageInfoItem)
    }
}
