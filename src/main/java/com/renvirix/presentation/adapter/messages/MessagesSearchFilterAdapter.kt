/*
 * Lists the message search filters. Each holder inflates item_simple_filter, builds its binding
 * from that view through a delegate, shows the title and checked state, and forwards taps. Rows
 * are matched by id and redrawn when the new item no longer equals the old one, so the checked
 * mark changes only when a new list arrives.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.ItemSimpleFilterBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.messages.MessagesSearchFilterItem

/**
 * The filters of the message search; the checked row is the filter in force, and a tap reports the
 * item to the callback.
 */
class MessagesSearchFilterAdapter(private val callback: (MessagesSearchFilterItem) -> Unit) :
    BaseNewListAdapter<MessagesSearchFilterItem, MessagesSearchFilterAdapter.FilterViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MessagesSearchFilterItem> = object :
            DiffUtil.ItemCallback<MessagesSearchFilterItem>() {
            override fun areItemsTheSame(oldItem: MessagesSearchFilterItem, newItem: MessagesSearchFilterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessagesSearchFilterItem, newItem: MessagesSearchFilterItem) =
                oldItem == newItem
        }
    }

    inner class FilterViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<MessagesSearchFilterItem, ItemSimpleFilterBinding>(itemView) {

        // Declared above viewBinding, which reads it when initialized.
        private val viewBindingDelegate = viewBinding(ItemSimpleFilterBinding::class.java)

        override fun onBindViewHolder(item: MessagesSearchFilterItem) {
            // title is a string resource id, resolved in the context's language on each bind.
            viewBinding.tvText.text = context.getString(item.title)
            // tvText itself carries the checked state; there is no separate checkbox view.
            viewBinding.tvText.isChecked = item.isChecked
            // The tap hands over the item as bound. The checked mark stays as it is until a list
            // with changed items is submitted.
            itemView.setOnClickListener { callback.invoke(item) }
        }

        override val viewBinding by viewBindingDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_simple_filter, parent, false)
    )

    /**
     * The adapter only looks up the item at this position; the holder fills the row.
     */
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
