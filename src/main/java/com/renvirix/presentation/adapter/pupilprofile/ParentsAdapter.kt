/*
 * Binds a pupil's parents into the platform's two-line list row. Rows are matched by user id. A
 * row is redrawn only when the relation, name, e-mail address or first phone number changes. The
 * relation text is found by comparing the stored relationType with each Relationships entry's
 * query title.
 */
package com.renvirix.presentation.adapter.pupilprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.data.entities.ParentUser
import com.renvirix.data.enums.Relationships
import com.renvirix.presentation.base.adapter.BaseListAdapter

/**
 * Rows of a pupil's parents: the name with the relation, then the e-mail address and phone number.
 */
class ParentsAdapter : BaseListAdapter<ParentUser, ParentsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParentUser>() {
            override fun areItemsTheSame(oldItem: ParentUser, newItem: ParentUser) =
                oldItem.user.id == newItem.user.id

            // Other fields of the user are not compared, so changes to them alone don't redraw the
            // row.
            override fun areContentsTheSame(oldItem: ParentUser, newItem: ParentUser) =
                oldItem.relationType == newItem.relationType &&
                    oldItem.user.firstName == newItem.user.firstName &&
                    oldItem.user.lastName == newItem.user.lastName &&
                    oldItem.user.email == newItem.user.email &&
                    oldItem.user.phoneNumber1 == newItem.user.phoneNumber1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The first Relationships entry whose query title equals relationType, ignoring case,
        // supplies its display title; with no match the relation is null.
        val context = holder.itemView.context
        // The relation is shown in the user's language; an unknown one is left out.
        val relation = Relationships.values()
            .firstOrNull { it.getTitleForQuery(context).equals(item.relationType, true) }
            ?.getTitle(context)
        // With a match the line reads "first last, relation"; without one, listOfNotNull drops the
        // null and only "first last" remains.
        holder.tvName.text = listOfNotNull("${item.user.firstName} ${item.user.lastName}", relation)
            .joinToString(", ")
        // Null and empty values are dropped. E.g. an address with an empty phone number gives one
        // line, and both missing gives empty text.
        holder.tvContact.text = listOfNotNull(item.user.email, item.user.phoneNumber1)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * simple_list_item_2 supplies the text1 and text2 views; the name goes to the first and
         * the contact details to the second.
         */
        val tvName: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        val tvContact: TextView = itemView.findViewById<TextView>(android.R.id.text2)!!
    }
}
