package com.renvirix.presentation.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter for view-binding rows, diffed with the given callback on submitList.
 */
abstract class BaseNewListAdapter<T, VH : BaseNewRecyclerViewHolder<T, *>>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback)
