package com.renvirix.presentation.base.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row that reads its views through viewBinding and shows one item in onBindViewHolder.
 */
abstract class BaseNewRecyclerViewHolder<T, VB : ViewBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context

    abstract val viewBinding: VB

    abstract fun onBindViewHolder(item: T)
}
