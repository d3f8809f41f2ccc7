/*
 * Shows FoxDrive items in a list and forwards three kinds of tap to the caller's lambdas: the row,
 * the more icon and the save icon. Rows are matched by id and redrawn when the new item no longer
 * equals the old one. Every bind sets all texts, icon visibilities and listeners again, so a
 * reused row keeps nothing from the item it showed before.
 */
package com.renvirix.presentation.adapter.foxdrive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemFoxDriveItemBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.utils.DateTimeUtils

/**
 * Rows of a FoxDrive folder: name, creator and last edit. Plain files can be saved; the actions
 * (rename or edit, delete) are offered on items with full access.
 */
class FoxDriveItemsAdapter(
    private val onClick: (FoxDriveItem) -> Unit,
    private val onMore: (FoxDriveItem) -> Unit,
    private val onSave: (FoxDriveItem) -> Unit,
) : BaseListAdapter<FoxDriveItem, FoxDriveItemsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FoxDriveItem>() {
            override fun areItemsTheSame(oldItem: FoxDriveItem, newItem: FoxDriveItem) = oldItem.id == newItem.id

            // The item's own equality decides whether a matched row is redrawn.
            override fun areContentsTheSame(oldItem: FoxDriveItem, newItem: FoxDriveItem) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemFoxDriveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvName.text = item.name
            // A missing creator leaves the text empty rather than showing "null".
            tvAuthor.text = item.creatorName.orEmpty()
            // The edit time uses the 24-hour pattern dd.MM.yyyy HH:mm; with no edit date the text
            // is empty.
            tvDate.text = item.lastEditedDate?.let { DateTimeUtils.getFormattedDate(it, "dd.MM.yyyy HH:mm") }.orEmpty()
            // visibleOrGone gets true for the save icon only for FILE items, and for the more icon
            // only for FULL access.
            ivSave.visibleOrGone(item.itemSubType == FoxDriveItem.ItemSubType.FILE)
            ivMore.visibleOrGone(item.accessType == FoxDriveItem.AccessType.FULL)
            // Each bind replaces the listeners of the reused row, so a tap always reports the item
            // bound last.
            root.setOnSingleClickListener { onClick(item) }
            ivMore.setOnSingleClickListener { onMore(item) }
            ivSave.setOnSingleClickListener { onSave(item) }
        }
    }

    class ViewHolder(val binding: ItemFoxDriveItemBinding) : RecyclerView.ViewHolder(binding.root)
}
