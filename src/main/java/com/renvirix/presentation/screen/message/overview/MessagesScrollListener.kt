/*
 * When the base scroll listener asks for more items, this listener has the fragment's view model
 * load further messages.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.recyclerview.widget.LinearLayoutManager
import com.renvirix.presentation.base.adapter.BaseOnScrollListener

class MessagesScrollListener(
    manager: LinearLayoutManager,
    private val fragment: MessagesFragment
) : BaseOnScrollListener(manager) {

    override fun loadMoreItems() {
        fragment.viewModel.loadMoreMessages()
    }

}
