/*
 * Binds Discussions to item_instant_message_group rows through the ListAdapter base and hands a
 * tapped row's item to the owner's callback. The diff treats a row as changed only when its update
 * time or its unread flag changes.
 */
package com.renvirix.presentation.screen.discussions.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.entities.Discussions
import com.renvirix.databinding.ItemInstantMessageGroupBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

/**
 * Rows of discussions: topic (bold with a dot while unread), creator, last change. Every row
 * reports its click.
 */
class DiscussionsAdapter(private val callback: (Discussions) -> Unit) :
    BaseNewListAdapter<Discussions, DiscussionsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Discussions>() {
            // Rows are matched by id; contents compare only updatedAt and isHasUnreadMessages, so
            // a row rebinds only when one of those two differs.
            override fun areItemsTheSame(oldItem: Discussions, newItem: Discussions) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Discussions, newItem: Discussions) =
                oldItem.updatedAt == newItem.updatedAt && oldItem.isHasUnreadMessages == newItem.isHasUnreadMessages
        }
    }

    inner class ViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<Discussions, ItemInstantMessageGroupBinding>(itemView) {

        override val viewBinding by viewBinding(ItemInstantMessageGroupBinding::class.java)

        override fun onBindViewHolder(item: Discussions) {
            viewBinding.ivUnreadMessage.isVisible = item.isHasUnreadMessages
            viewBinding.tvMessage.text = item.topic
            // The typeface is set in both cases, because a recycled row may still be bold from an
            // unread discussion.
            viewBinding.tvMessage.setTypeface(null, if (item.isHasUnreadMessages) Typeface.BOLD else Typeface.NORMAL)
            viewBinding.tvSender.text = item.creatorName
            // A missing update time shows an empty date instead of whatever date the recycled row
            // last held.
            viewBinding.tvDate.text = item.updatedAt?.toDDMMYYYY().orEmpty()
            // Set on every bind, so the listener captures the row's current item, not the one it
            // was first bound to.
            itemView.setOnClickListener { callback(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_instant_message_group, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
