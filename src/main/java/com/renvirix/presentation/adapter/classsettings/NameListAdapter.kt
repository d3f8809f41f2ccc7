/*
 * Shows a list of Person records as rows that each display only the full name. DIFF_CALLBACK lets
 * the base list adapter work out which rows changed when a new list is submitted. The adapter
 * inflates item_teacher_list for each row and hands the item at a position to NameViewHolder,
 * which writes the name into the bound view.
 */
package com.renvirix.presentation.adapter.classsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.entities.Person
import com.renvirix.databinding.ItemTeacherListBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class NameListAdapter : BaseNewListAdapter<Person, NameListAdapter.NameViewHolder>(
        DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Person> = object :
                DiffUtil.ItemCallback<Person>() {
            // Rows are matched by id, so a Person whose name changed keeps its row and is rebound
            // in place instead of being removed and re-added.
            override fun areItemsTheSame(oldItem: Person, newItem: Person) = oldItem.id == newItem.id

            // Only fullName counts as content because it is the only field drawn, so changes to
            // any other field cause no rebind.
            override fun areContentsTheSame(oldItem: Person, newItem: Person) =
                    oldItem.fullName == newItem.fullName
        }
    }

    inner class NameViewHolder(itemView: View) :
            BaseNewRecyclerViewHolder<Person, ItemTeacherListBinding>(itemView) {

        /**
         * Kept in a field so the viewBinding override below can delegate to this same instance.
         */
        private val viewBindingDelegate =
                viewBinding(ItemTeacherListBinding::class.java)

        override fun onBindViewHolder(item: Person) {
            viewBinding.tvName.text = item.fullName
        }

        override val viewBinding by viewBindingDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_teacher_list, parent, false)
    )

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }
}
