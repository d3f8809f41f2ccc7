/*
 * Shows one row per FeatureType in a RecyclerView, comparing which plan columns offer the feature.
 * onCreateViewHolder inflates the item_feature layout into a ViewHolder, and onBindViewHolder
 * hands the item at the position to ViewHolder.onBindView. That method sets the title and icon,
 * tints check or close marks for the basic and plus columns, and swaps icons for text in the plus
 * and max columns for three limited features. DIFF_CALLBACK is passed to BaseListAdapter for
 * comparing submitted lists.
 */
package com.renvirix.presentation.adapter.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setImageResource
import com.renvirix.common.extension.visible
import com.renvirix.data.enums.FeatureType
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder

class FeaturesListAdapter :
        BaseListAdapter<FeatureType, FeaturesListAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object :
                DiffUtil.ItemCallback<FeatureType>() {

            // Equal ordinals mean the same enum constant, so a row is kept as the same item only
            // when the constant is unchanged.
            override fun areItemsTheSame(
                    oldItem: FeatureType,
                    newItem: FeatureType
            ): Boolean =
                    oldItem.ordinal == newItem.ordinal

            // For an enum, equality is identity, so any two items that pass areItemsTheSame also
            // have equal contents.
            override fun areContentsTheSame(
                    oldItem: FeatureType,
                    newItem: FeatureType
            ): Boolean =
                    oldItem == newItem
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FeaturesListAdapter.ViewHolder =
            ViewHolder(
                    LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.item_feature, viewGroup, false))

    override fun onBindViewHolder(holder: FeaturesListAdapter.ViewHolder, position: Int) {
        holder.onBindView(getItem(position))
    }

    /**
     * The lateinit view fields are assigned by the ViewBinding class; reading one before that runs
     * throws.
     */
    inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<FeatureType>(itemView) {


        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R.id.iv_icon)
        lateinit var ivIcon: ImageView


        @BindView(R.id.iv_available_in_basic)
        lateinit var ivAvailableInBasic: ImageView


        @BindView(R.id.iv_available_in_plus)
        lateinit var ivAvailableInPlus: ImageView


        @BindView(R.id.tv_available_in_plus)
        lateinit var tvAvailableInPlus: TextView


        @BindView(R.id.iv_available_in_max)
        lateinit var ivAvailableInMax: ImageView


        @BindView(R.id.tv_available_in_max)
        lateinit var tvAvailableInMax: TextView


        override fun onBindView(item: FeatureType) {
            tvTitle.setText(item.titleResId)

            ivIcon.setImageResource(item.drawableResId)

            // Basic column uses isPlus: a feature with isPlus true gets the close icon tinted red,
            // otherwise a green check.
            val imgRes = if (item.isPlus) R.drawable.ic_close_new else R.drawable.ic_check_new
            val colorRes = if (item.isPlus) R.color.colorNotificationsRed else R.color.green
            ivAvailableInBasic.setImageResource(imgRes, colorTint = context.color(colorRes))

            // Plus column uses isMax, not isPlus: a feature with isMax true gets a red close icon
            // there. The max column's icon image is not set in this method, only its visibility
            // below.
            val imgMaxRes = if (item.isMax) R.drawable.ic_close_new else R.drawable.ic_check_new
            val colorMaxRes = if (item.isMax) R.color.colorNotificationsRed else R.color.green
            ivAvailableInPlus.setImageResource(
                imgMaxRes,
                colorTint = context.color(
                    colorMaxRes
                )
            )

            // Limited features show a text in the plus/max columns instead of an icon
            when (item.titleResId) {
                // Matching is on titleResId, so the title resource alone picks the text variant.
                // The max column text is made visible but its text is not set here.
                R.string.cloud_storage -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text = context.getString(R.string.cloud_storage_limit_plus)

                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                R.string.emergency_sms -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text = context.getString(R.string.emergency_sms_limit_plus)

                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                R.string.video_lessons -> {
                    ivAvailableInPlus.gone()
                    tvAvailableInPlus.visible()
                    tvAvailableInPlus.text = context.getString(R.string.video_lessons_limit_plus)

                    ivAvailableInMax.gone()
                    tvAvailableInMax.visible()
                }
                else -> {
                    ivAvailableInPlus.visible()
                    tvAvailableInPlus.gone()

                    ivAvailableInMax.visible()
                    tvAvailableInMax.gone()
                }
            }
        }
    }

}
