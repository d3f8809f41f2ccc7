/*
 * Maps each SchoolInfo kind to its own view type and holder. getItemViewType picks the number,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to that
 * holder, which casts it back to its kind. The three steps must agree on the number for each kind,
 * or a holder's cast fails.
 */
package com.renvirix.presentation.adapter.schoolinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.databinding.ItemSchoolInfoLinkBinding
import com.renvirix.databinding.ItemSchoolInfoLogoBinding
import com.renvirix.databinding.ItemSchoolInfoTextBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

/**
 * The entries of a school's info page in their order: the logo, texts and links; a tap on a link
 * hands its url to onLinkClicked.
 */
class SchoolInfoAdapter(
    private val onLinkClicked: (String) -> Unit
) : BaseNewListAdapter<SchoolInfo, BaseNewRecyclerViewHolder<SchoolInfo, *>>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_LOGO = 0
        private const val VIEW_TYPE_TEXT = 1
        private const val VIEW_TYPE_LINK = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SchoolInfo>() {
            // Both checks use equality, so an entry whose content changes counts as a different
            // entry: its row is removed and a new one added instead of being rebound.
            override fun areItemsTheSame(oldItem: SchoolInfo, newItem: SchoolInfo) = oldItem == newItem

            override fun areContentsTheSame(oldItem: SchoolInfo, newItem: SchoolInfo) = oldItem == newItem
        }
    }

    /**
     * The when has no else branch, so it names every kind of SchoolInfo, and a new kind needs a
     * branch here, a layout in onCreateViewHolder and its own holder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SchoolInfo.Logo -> VIEW_TYPE_LOGO
        is SchoolInfo.Text -> VIEW_TYPE_TEXT
        is SchoolInfo.Link -> VIEW_TYPE_LINK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNewRecyclerViewHolder<SchoolInfo, *> {
        val inflater = LayoutInflater.from(parent.context)
        // Any number other than logo and text gets the link row, which covers VIEW_TYPE_LINK.
        return when (viewType) {
            VIEW_TYPE_LOGO -> LogoViewHolder(inflater.inflate(R.layout.item_school_info_logo, parent, false))
            VIEW_TYPE_TEXT -> TextViewHolder(inflater.inflate(R.layout.item_school_info_text, parent, false))
            else -> LinkViewHolder(inflater.inflate(R.layout.item_school_info_link, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseNewRecyclerViewHolder<SchoolInfo, *>, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class LogoViewHolder(itemView: View) : BaseNewRecyclerViewHolder<SchoolInfo, ItemSchoolInfoLogoBinding>(itemView) {

        override val viewBinding by viewBinding(ItemSchoolInfoLogoBinding::class.java)

        override fun onBindViewHolder(item: SchoolInfo) {
            viewBinding.tvTitle.text = item.title
            // The cast holds because this holder is created only for VIEW_TYPE_LOGO; Glide loads
            // the url into ivLogo using the row's context.
            Glide.with(context).load((item as SchoolInfo.Logo).logoUrl).into(viewBinding.ivLogo)
        }
    }

    inner class TextViewHolder(itemView: View) : BaseNewRecyclerViewHolder<SchoolInfo, ItemSchoolInfoTextBinding>(itemView) {

        override val viewBinding by viewBinding(ItemSchoolInfoTextBinding::class.java)

        override fun onBindViewHolder(item: SchoolInfo) {
            viewBinding.tvTitle.text = item.title
            viewBinding.tvText.text = (item as SchoolInfo.Text).text
        }
    }

    inner class LinkViewHolder(itemView: View) : BaseNewRecyclerViewHolder<SchoolInfo, ItemSchoolInfoLinkBinding>(itemView) {

        override val viewBinding by viewBinding(ItemSchoolInfoLinkBinding::class.java)

        override fun onBindViewHolder(item: SchoolInfo) {
            val link = item as SchoolInfo.Link
            viewBinding.tvTitle.text = link.title
            // An empty actionText shows the url itself: with actionText "" and url "a/b" the row
            // reads "a/b".
            viewBinding.tvLink.text = link.actionText.ifEmpty { link.url }
            // The listener is replaced on each bind, so a tap sends the url of the entry now
            // shown.
            viewBinding.clLink.setOnSingleClickListener { onLinkClicked(link.url) }
        }
    }
}
