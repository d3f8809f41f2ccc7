/*
 * Lists pupils: DIFF_CALLBACK decides which rows change after a new list is submitted, and
 * onBindViewHolder fills each recycled ViewHolder from getItem.
 */
package com.renvirix.presentation.adapter.pupils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.data.entities.Pupils
import com.renvirix.presentation.base.adapter.BaseListAdapter

/**
 * Rows of the class pupil list: each shows the pupil's full name; a tap passes the pupil to
 * [callback].
 */
class PupilsAdapter(private val callback: (Pupils) -> Unit) :
    BaseListAdapter<Pupils, PupilsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pupils>() {
            // Rows match by id, and only fullName is compared for content because it is the only
            // field shown, so a change in any other field leaves the row as it is.
            override fun areItemsTheSame(oldItem: Pupils, newItem: Pupils) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Pupils, newItem: Pupils) =
                oldItem.fullName == newItem.fullName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_classmates_list, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pupil = getItem(position)
        holder.tvName.text = pupil.fullName
        // The listener is set again on every bind, so a recycled row reports the pupil it now
        // shows and not an earlier one.
        holder.itemView.setOnClickListener { callback(pupil) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<TextView>(R.id.name)!!
    }
}
