/*
 * Shows tutorial pages from a string array resource in a ViewPager2, one full-size
 * AppCompatTextView per page, with TabLayoutMediator keeping the page dots in step. A page-change
 * callback swaps the next link for the get-started button on the last page, and next moves
 * currentItem forward by one. The view binding lives only between onCreateView and onDestroyView,
 * and every view access goes through it.
 */
package com.renvirix.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.renvirix.R
import com.renvirix.databinding.DialogServicesTutorialBinding

/**
 * Pages through the Fox services tutorial: "next" moves on, the last page offers "get started",
 * and both it and the close button dismiss the dialog.
 */
class FoxServicesTutorialDialog : DialogFragment() {

    companion object {
        fun getInstance() = FoxServicesTutorialDialog()
    }

    /**
     * Null outside the view's lifetime; onCreateView sets it and onDestroyView clears it.
     */
    private var binding: DialogServicesTutorialBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogServicesTutorialBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = resources.getStringArray(R.array.services_tutorial_pages)
        binding?.apply {
            vpTutorials.adapter = PagesAdapter(pages)
            // The mediator needs the adapter set first, because attach fails on a ViewPager2 with
            // no adapter. The empty tab configurator leaves the tabs without text, so the
            // indicator shows one plain tab per page and marks the current one.
            TabLayoutMediator(pageIndicator, vpTutorials) { _, _ -> }.attach()
            tvNext.setText(R.string.services_tutorial_next)
            btnGetStarted.setText(R.string.services_tutorial_get_started)
            vpTutorials.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // With three pages lastIndex is 2, so positions 0 and 1 show next and position
                    // 2 shows get started.
                    val isLast = position == pages.lastIndex
                    tvNext.isVisible = !isLast
                    btnGetStarted.isVisible = isLast
                }
            })
            // No bound check is needed here: the link is hidden on the last page, and ViewPager2
            // clamps the item to the adapter's range.
            tvNext.setOnClickListener { vpTutorials.currentItem = vpTutorials.currentItem + 1 }
            btnGetStarted.setOnClickListener { dismiss() }
            btnClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Releases the binding as the views go away; a later onCreateView inflates a fresh one.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * All items share one view type, and each page's text view is sized to fill the pager.
     */
    private class PagesAdapter(private val pages: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            AppCompatTextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as AppCompatTextView).text = pages[position]
        }

        override fun getItemCount() = pages.size
    }
}
