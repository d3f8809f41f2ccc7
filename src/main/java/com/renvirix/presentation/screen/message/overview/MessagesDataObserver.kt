package com.renvirix.presentation.screen.message.overview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Updates scroll.
 */
class MessagesDataObserver(private val fragment: MessagesFragment): RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // Posted so the check runs after the list has laid out the changed items.
        fragment.viewBinding.rvMessagesList.post {
            fragment.checkIsLayoutCanBeScrolled()
        }
        // A single item inserted at the top is scrolled into view only when the user is already
        // near the top. The first fully visible position must be 2 or less, and -1 also counts.
        if(positionStart == 0 && itemCount == 1) {
            val messagesLayoutManager: LinearLayoutManager =
                fragment.viewBinding.rvMessagesList.layoutManager as LinearLayoutManager
            val firstVisiblePosition: Int = messagesLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisiblePosition <= 2)
                fragment.viewBinding.rvMessagesList.smoothScrollToPosition(0)
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        fragment.viewBinding.rvMessagesList.post {
            fragment.checkIsLayoutCanBeScrolled()
        }
    }

}
