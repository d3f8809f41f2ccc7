/*
 * Lists the services of one category. Each holder inflates item_fox_service, builds its binding
 * from that view through a delegate, fills title and description, loads the picture from a local
 * file with Glide and forwards taps. Rows are matched by id and redrawn when the new item no
 * longer equals the old one.
 */
package com.renvirix.presentation.adapter.foxservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemFoxServiceBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.foxservices.ServiceItem
import java.io.File

/**
 * Rows of the services of one category; a tap on a row hands its service to onServiceClicked.
 */
class ServicesAdapter(
    private val onServiceClicked: (ServiceItem) -> Unit
) : BaseNewListAdapter<ServiceItem, ServicesAdapter.ServiceViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ServiceItem> =
            object : DiffUtil.ItemCallback<ServiceItem>() {
                override fun areItemsTheSame(oldItem: ServiceItem, newItem: ServiceItem) = oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: ServiceItem, newItem: ServiceItem) = oldItem == newItem
            }
    }

    inner class ServiceViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ServiceItem, ItemFoxServiceBinding>(itemView) {

        /**
         * Declared before viewBinding: properties are set up in declaration order, so in the
         * reverse order viewBinding would take a null delegate.
         */
        private val viewBindingDelegate = viewBinding(ItemFoxServiceBinding::class.java)

        override val viewBinding by viewBindingDelegate

        override fun onBindViewHolder(item: ServiceItem) {
            viewBinding.tvTitle.text = item.title
            viewBinding.tvDescription.text = item.description
            // imagePath is "" when no picture could be fetched; the row then shows none
            Glide.with(context).load(item.imagePath.takeIf { it.isNotEmpty() }?.let { File(it) }).into(viewBinding.ivService)
            // The listener is set again on each bind, so a tap reports the service bound last.
            itemView.setOnSingleClickListener { onServiceClicked(item) }
        }
    }

    /**
     * Only the view is inflated here; the holder makes the binding from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ServiceViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_fox_service, parent, false)
    )

    /**
     * Filling the row is left to the holder; the adapter only looks up the item at this position.
     */
    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
