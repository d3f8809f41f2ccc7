/*
 * Binds a pupil row of the inventory list through ButterKnife fields. Every bind sets the
 * background, colour bar, unread marker, picture, fading and click handler, each with a value for
 * both cases, so a recycled row keeps nothing from the pupil it showed before.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * Child row: the pupil's name on the class colour and picture, marked when selected or unread;
 * shares the class row's layout.
 */
class PupilInventoryItemViewHolder(
    itemView: View,
    listener: InventoryItemsAdapter.OnItemClickListener
) : BaseInventoryItemViewHolder<InventoryItem.Pupil>(itemView, listener) {

    @BindView(R.id.view_color_bar) lateinit var vColorBar: View
    @BindView(R.id.iv_picture) lateinit var ivPicture: ImageView
    @BindView(R.id.tv_name) lateinit var name: TextView
    @BindView(R.id.iv_has_unread_messages) lateinit var ivHasUnreadMessages: ImageView
    @BindView(R.id.vg_root) lateinit var vgRoot: ViewGroup

    override fun onBindView(item: InventoryItem.Pupil) {
        // Selected rows get the light primary colour, others plain white.
        if (item.isSelected) vgRoot.setBackgroundColor(context.color(R.color.colorPrimaryLight30))
        else vgRoot.setBackgroundColor(Color.WHITE)
        try {
            // parseColor takes forms such as "#3F51B5" or "#803F51B5"; a code it rejects, such as
            // "3F51B5" without the hash, throws, and the bar is then left transparent.
            vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
        } catch (ex: Exception) {
            vColorBar.setBackgroundColor(Color.TRANSPARENT)
        }
        name.text = item.name
        // The marker shows if either discussions or messages are unread. INVISIBLE keeps its
        // space, so the name does not shift between rows.
        ivHasUnreadMessages.visibility = if (!item.hasUnreadDiscussions && !item.hasUnreadMessages) View.INVISIBLE else View.VISIBLE
        // The circular placeholder is shown while loading and also when the load fails.
        Glide.with(context)
            .load(item.schoolClassPictureUrl)
            .placeholder(R.drawable.ic_logo_placeholder_circle)
            .error(R.drawable.ic_logo_placeholder_circle)
            .apply(RequestOptions().circleCrop())
            .into(ivPicture)
        // An inactive pupil's picture and name are drawn at half opacity; the background and the
        // colour bar stay opaque.
        val alpha: Float = if (item.isActive) 1f else 0.5f
        ivPicture.alpha = alpha
        name.alpha = alpha
        // The click handler is set again on each bind, so it always reports the pupil shown now.
        vgRoot.setOnClickListener { listener.onItemClicked(item) }
    }
}
