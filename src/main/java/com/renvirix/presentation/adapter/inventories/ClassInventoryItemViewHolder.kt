/*
 * Renders a class entry of the inventory list. It shows a selection tint, a color bar taken from
 * the item's color code, the name, an unread dot, a plan label, an archive icon and a round
 * picture loaded through Glide. Each bind sets every property both ways, so a recycled holder
 * shows no leftovers from an earlier item. Taps on the row and on the archive icon go to the
 * shared listener.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.presentation.model.inventory.InventoryItem

class ClassInventoryItemViewHolder(
    itemView: View,
    listener: InventoryItemsAdapter.OnItemClickListener
) : BaseInventoryItemViewHolder<InventoryItem.Class>(itemView, listener) {

    @BindView(R.id.iv_archive) lateinit var ivArchive: ImageView
    @BindView(R.id.iv_picture) lateinit var ivPicture: ImageView
    @BindView(R.id.iv_has_unread_messages) lateinit var ivHasUnreadMessages: ImageView
    @BindView(R.id.tv_name) lateinit var tvName: AppCompatTextView
    @BindView(R.id.tv_plan) lateinit var tvPlan: TextView
    @BindView(R.id.view_color_bar) lateinit var vColorBar: View
    @BindView(R.id.vg_root) lateinit var vgRoot: ViewGroup

    override fun onBindView(item: InventoryItem.Class) {
        if(item.isSelected) vgRoot.setBackgroundColor(context.color(R.color.colorPrimaryLight30))
        else vgRoot.setBackgroundColor(Color.WHITE)
        // If parseColor rejects the color code, it throws, and the bar falls back to transparent
        // so the bind is not aborted.
        try {
            vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
        } catch (ex: Exception) {
            vColorBar.setBackgroundColor(Color.TRANSPARENT)
        }
        tvName.text = item.name
        // The dot shows when there are unread discussions or unread messages. INVISIBLE hides it
        // but keeps its space, so the name does not shift.
        ivHasUnreadMessages.visibility = if (!item.hasUnreadDiscussions && !item.hasUnreadMessages) View.INVISIBLE else View.VISIBLE
        // This when is an argument, so it must be exhaustive, and a new PurchasedFeatureType value
        // will not compile until it gets a label here.
        tvPlan.setText(
            when (item.purchasedFeatureType) {
                PurchasedFeatureType.PLUS -> R.string.plus
                PurchasedFeatureType.BASIC -> R.string.basic
                PurchasedFeatureType.DEMO -> R.string.demo
                PurchasedFeatureType.MAX -> R.string.max
            }
        )
        // The label stays visible only for BASIC and DEMO. PLUS and MAX rows use GONE, which also
        // frees the label's space.
        tvPlan.visibility = if (item.purchasedFeatureType == PurchasedFeatureType.PLUS ||
            item.purchasedFeatureType == PurchasedFeatureType.MAX
        ) View.GONE else View.VISIBLE
        // The archive icon appears only while migrationPending is true.
        ivArchive.visibility = if (!item.migrationPending) View.GONE else View.VISIBLE
        // The same drawable serves as placeholder and error image, so a team class whose picture
        // fails to load keeps ic_team_placeholder_circle.
        val placeholderId: Int = if (item.isTeamClass) R.drawable.ic_team_placeholder_circle else R.drawable.ic_logo_placeholder_circle
        Glide.with(context)
            .load(item.schoolClassPictureUrl)
            .placeholder(placeholderId)
            .error(placeholderId)
            .apply(RequestOptions().circleCrop())
            .into(ivPicture)

        // An inactive class dims its picture and name to half opacity, while the rest of the row
        // stays fully opaque.
        val alpha: Float = if (item.isActive) 1f else 0.5f
        ivPicture.alpha = alpha
        tvName.alpha = alpha
        // Listeners are replaced on every bind, so each one captures the item currently bound
        // rather than an earlier one.
        vgRoot.setOnClickListener {
            listener.onItemClicked(item)
        }
        ivArchive.setOnSingleClickListener {
            listener.onArchiveIconClicked()
        }
    }
}
