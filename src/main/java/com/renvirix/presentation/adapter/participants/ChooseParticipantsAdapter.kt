/*
 * Binds participants to checkbox rows inflated from item_message_recipient. Rows are matched by
 * the person they hold and redrawn when the participant changes, for example in its checked flag.
 * Each bind sets text, checked state, enabled state, text style, count and click handler from the
 * participant, so a recycled row keeps nothing from an earlier one.
 */
package com.renvirix.presentation.adapter.participants

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.common.extension.setTextStyle
import com.renvirix.data.entities.Pupils
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.participants.SelectableParticipant

/**
 * Rows of selectable participants, each a checkbox. As recipients ([isRecipient]) a pupil is shown
 * as "parents of" the pupil. A tap on an enabled row passes the participant with its checked state
 * flipped to [callback]; the list itself changes only through submitList.
 */
class ChooseParticipantsAdapter(
    private val isRecipient: Boolean,
    private val callback: (SelectableParticipant) -> Unit
) : BaseListAdapter<SelectableParticipant, ChooseParticipantsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableParticipant>() {
            // Rows count as the same when their person objects are equal, whatever their checked
            // or enabled state.
            override fun areItemsTheSame(oldItem: SelectableParticipant, newItem: SelectableParticipant) =
                oldItem.person == newItem.person

            override fun areContentsTheSame(oldItem: SelectableParticipant, newItem: SelectableParticipant) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_message_recipient, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val participant = getItem(position)
        val person = participant.person
        // The recipient_parents string is filled with the pupil's employees type, participants
        // type and full name, and its HTML is turned into styled text.
        holder.cbChoose.text = if (isRecipient && person is Pupils) {
            Html.fromHtml(
                StringsHelper.getString(
                    holder.itemView.context, R.string.recipient_parents,
                    person.organizationEmployeesType, person.organizationParticipantsType, person.fullName
                )
            )
        } else {
            person.fullName
        }
        // Checked state, enabled state and text style all follow the participant as given.
        holder.cbChoose.isChecked = participant.checked
        holder.cbChoose.isEnabled = participant.isEnabled
        holder.cbChoose.setTextStyle(participant.checked)
        // The SMS count of an emergency message: how many parents the pupil reaches.
        holder.tvCount.isVisible = participant.parentsCount > 0
        // The text is set even while hidden; a count of 0 is never shown.
        holder.tvCount.text = participant.parentsCount.toString()
        holder.itemView.setOnClickListener {
            // E.g. an unchecked, enabled participant is passed on as a copy with checked true; a
            // disabled row ignores the tap.
            if (participant.isEnabled) callback(participant.copy(checked = !participant.checked))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! makes the holder fail at creation if the layout lacks cb_choose or tv_count.
         */
        val cbChoose: CheckBox = itemView.findViewById<CheckBox>(R.id.cb_choose)!!
        val tvCount: TextView = itemView.findViewById<TextView>(R.id.tv_count)!!
    }
}
