/*
 * Lists the service categories. Each holder inflates item_service_category, builds its binding
 * from that view through a delegate, shows the category and forwards taps. Rows are matched by id
 * and redrawn when the new item no longer equals the old one.
 */
package com.renvirix.presentation.adapter.foxservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemServiceCategoryBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem

/**
 * Rows of the Fox services categories; a tap on a row hands its category to onCategoryClicked.
 */
class ServicesCategoriesAdapter(
    private val onCategoryClicked: (ServicesCategoryItem) -> Unit
) : BaseNewListAdapter<ServicesCategoryItem, ServicesCategoriesAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ServicesCategoryItem> =
            object : DiffUtil.ItemCallback<ServicesCategoryItem>() {
                override fun areItemsTheSame(oldItem: ServicesCategoryItem, newItem: ServicesCategoryItem) =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: ServicesCategoryItem, newItem: ServicesCategoryItem) =
                    oldItem == newItem
            }
    }

    inner class CategoryViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ServicesCategoryItem, ItemServiceCategoryBinding>(itemView) {

        /**
         * Declared before viewBinding: properties are set up in declaration order, so in the
         * reverse order viewBinding would take a null delegate.
         */
        private val viewBindingDelegate = viewBinding(ItemServiceCategoryBinding::class.java)

        override val viewBinding by viewBindingDelegate

        override fun onBindViewHolder(item: ServicesCategoryItem) {
            // categoryKey is shown as it stands, with no lookup or translation.
            viewBinding.tvCategory.text = item.categoryKey
            // The listener is replaced on each bind, so a reused row reports the category it shows
            // now, not an earlier one.
            itemView.setOnSingleClickListener { onCategoryClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_service_category, parent, false)
    )

    /**
     * The adapter only looks up the item at this position; the holder fills the row.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
