/*
 * Base for inventory row holders that fixes the item subtype each one binds and gives every
 * subclass the adapter's click listener.
 */
package com.renvirix.presentation.adapter.inventories

import android.view.View

import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder
import com.renvirix.presentation.model.inventory.InventoryItem

abstract class BaseInventoryItemViewHolder<T : InventoryItem>(
    itemView: View,
    val listener: InventoryItemsAdapter.OnItemClickListener
) : BaseRecyclerViewHolder<T>(itemView)
