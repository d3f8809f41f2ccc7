/*
 * Binds the placeholder row. Its only bound view is the color bar, tinted from the item's color
 * code and left transparent when that code cannot be parsed.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.model.inventory.InventoryItem

class EmptyStateInventoryItemViewHolder(
    itemView: View,
    listener: InventoryItemsAdapter.OnItemClickListener
) : BaseInventoryItemViewHolder<InventoryItem.EmptyState>(itemView, listener) {

    @BindView(R.id.view_color_bar) lateinit var vColorBar: View

    override fun onBindView(item: InventoryItem.EmptyState) {
        try {
            vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
        } catch (ex: Exception) {
            vColorBar.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
