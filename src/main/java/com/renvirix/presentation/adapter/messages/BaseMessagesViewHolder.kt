package com.renvirix.presentation.adapter.messages

import android.view.View

import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder

/**
 * Common base of the message rows: binds their ButterKnife views and shows one message in
 * onBindView.
 */
abstract class BaseMessagesViewHolder(itemView: View) : BaseRecyclerViewHolder<MessageInfoItem>(itemView)
