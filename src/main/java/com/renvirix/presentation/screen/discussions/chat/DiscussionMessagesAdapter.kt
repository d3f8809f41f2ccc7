/*
 * Renders discussion messages into item_answer rows in the order of the submitted list, diffed
 * through DIFF_CALLBACK by the ListAdapter base. The host sets ownUserId from its current state,
 * and each bind compares a message's createdBy with it to choose the sent-message background.
 */
package com.renvirix.presentation.screen.discussions.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.data.entities.DiscussionMessages
import com.renvirix.databinding.ItemAnswerBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

/**
 * Messages of a discussion, oldest first: text, writer and time; the user's own ones
 * ([ownUserId]) are tinted.
 */
class DiscussionMessagesAdapter : BaseNewListAdapter<DiscussionMessages, DiscussionMessagesAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscussionMessages>() {
            // Rows are matched by message id; content equality compares only the text, so a change
            // in writer name or time alone does not rebind a row.
            override fun areItemsTheSame(oldItem: DiscussionMessages, newItem: DiscussionMessages) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DiscussionMessages, newItem: DiscussionMessages) =
                oldItem.content == newItem.content
        }
    }

    /**
     * Not part of the diff, so changing it does not rebind any row by itself.
     */
    var ownUserId: String? = null

    inner class ViewHolder(itemView: View) : BaseNewRecyclerViewHolder<DiscussionMessages, ItemAnswerBinding>(itemView) {

        override val viewBinding by viewBinding(ItemAnswerBinding::class.java)

        override fun onBindViewHolder(item: DiscussionMessages) {
            viewBinding.tvAnswer.text = item.content
            // Null parts are dropped before joining: a name with no time shows just the name, with
            // no trailing comma.
            viewBinding.tvSenderInfo.text = listOfNotNull(item.creatorName, item.createdAt?.toDDMMYYYY_COMMA_HHMM()).joinToString(", ")
            // The else branch clears the background, because a recycled view may still carry the
            // tint of an earlier own message.
            if (item.createdBy == ownUserId) itemView.setBackgroundResource(R.color.colorMessageSent) else itemView.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
