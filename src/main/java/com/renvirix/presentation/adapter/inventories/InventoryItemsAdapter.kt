/*
 * Drives the inventory list. Each InventoryItem subtype maps to a view-type constant, which picks
 * the layout and holder, and binding casts the item back to the subtype that holder expects.
 * DiffUtil matches rows by id and compares them with equals, so updates rebind only rows whose
 * content changed. Every holder shares the one click listener passed to the constructor.
 */
package com.renvirix.presentation.adapter.inventories

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.inventory.InventoryItem

class InventoryItemsAdapter(
    val listener: OnItemClickListener,
) : BaseListAdapter<InventoryItem, BaseInventoryItemViewHolder<*>>(DIFF_CALLBACK) {

    companion object {
        /**
         * These ids are returned by getItemViewType and matched in onCreateViewHolder, so both
         * places must change together.
         */
        const val VIEW_TYPE_SCHOOL = 0
        const val VIEW_TYPE_CLASS = 1
        const val VIEW_TYPE_PUPIL = 2
        const val VIEW_TYPE_PLACEHOLDER = 3

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InventoryItem>() {
            // Rows with the same id count as the same row, so an edited item is updated in place
            // instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean =
                oldItem.id == newItem.id

            // When equals returns false for two items with the same id, that row is rebound.
            override fun areContentsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInventoryItemViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown view type throws UnsupportedOperationException. getItemViewType only produces
        // the four constants.
        return when(viewType) {
            VIEW_TYPE_SCHOOL -> SchoolInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_school, parent, false), listener)
            // Class and pupil rows share the item_inventory layout but use different holders.
            VIEW_TYPE_CLASS -> ClassInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory, parent, false), listener)
            VIEW_TYPE_PUPIL -> PupilInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory, parent, false), listener)
            VIEW_TYPE_PLACEHOLDER -> EmptyStateInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_placeholder, parent, false), listener)
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onBindViewHolder(holder: BaseInventoryItemViewHolder<*>, position: Int) {
        val data = getItem(position)

        if (data != null) {
            // The casts hold because getItemViewType chose this holder's view type from the same
            // item's subtype.
            when(val viewHolder = holder) {
                is SchoolInventoryItemViewHolder -> viewHolder.onBindView(data as InventoryItem.School)
                is ClassInventoryItemViewHolder -> viewHolder.onBindView(data as InventoryItem.Class)
                is PupilInventoryItemViewHolder -> viewHolder.onBindView(data as InventoryItem.Pupil)
                is EmptyStateInventoryItemViewHolder -> viewHolder.onBindView(data as InventoryItem.EmptyState)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so it must stay exhaustive over InventoryItem. A new subtype
        // needs a constant, a layout and a holder here.
        return when (getItem(position)) {
            is InventoryItem.School -> VIEW_TYPE_SCHOOL
            is InventoryItem.Class -> VIEW_TYPE_CLASS
            is InventoryItem.Pupil -> VIEW_TYPE_PUPIL
            is InventoryItem.EmptyState -> VIEW_TYPE_PLACEHOLDER
        }
    }

    /**
     * One implementation serves all holders. The class holder calls onItemClicked on a row tap and
     * onArchiveIconClicked on an archive tap.
     */
    interface OnItemClickListener {
        fun onItemClicked(inventoryItem: InventoryItem)
        fun onAddClicked(inventoryItem: InventoryItem)
        fun onAdminClicked(inventoryItem: InventoryItem)
        fun onCalendarClicked(inventoryItem: InventoryItem.School)
        fun onSchoolInfoClicked(schoolId: String, isFoxAdmin: Boolean)
        fun onArchiveIconClicked()
    }

}
