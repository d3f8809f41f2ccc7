/*
 * Shows a checklist of pupils in a RecyclerView, one row per PupilsListItems with a name, a tick
 * box and a comment, and passes row taps and comment taps to a PupilsCheckListListener. The
 * adapter keeps one read-only flag that every row bind reads to enable or disable the box and the
 * click targets. setReadOnlyStatus changes that flag and then rebinds all rows. DIFF_CALLBACK
 * matches rows by id. A bound row animates its comment views as one appears and the other
 * disappears.
 */
package com.renvirix.presentation.adapter.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setTextStyle
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.databinding.ItemPupilsChecklistsPupilBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class PupilsChecklistItemsAdapter(
    val listener: PupilsCheckListListener,
) : BaseNewListAdapter<PupilsListItems, PupilsChecklistItemsAdapter.PupilsCheckListViewHolder>(DIFF_CALLBACK) {

    /**
     * Read only during binding, so a change shows only after the rows are bound again.
     */
    private var isReadOnly = false

    fun setReadOnlyStatus(value: Boolean) {
        isReadOnly = value
        // All rows are rebound because DIFF_CALLBACK does not compare this flag, so submitting the
        // same list would not refresh them.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PupilsCheckListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_pupils_checklists_pupil,
                parent,
                false,
            ),
            listener,
        )

    override fun onBindViewHolder(holder: PupilsCheckListViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class PupilsCheckListViewHolder(
        val itemView: View,
        val listener: PupilsCheckListListener,
    ) : BaseNewRecyclerViewHolder<PupilsListItems, ItemPupilsChecklistsPupilBinding>(itemView) {

        override val viewBinding: ItemPupilsChecklistsPupilBinding by viewBinding(
            ItemPupilsChecklistsPupilBinding::class.java
        )

        override fun onBindViewHolder(item: PupilsListItems) {
            with(viewBinding) {
                tvPupilName.text = item.pupilFullName
                // Started before the visibility changes below so that ChangeBounds moves the name
                // and comment and Fade shows or hides the button and comment over 300 ms; views
                // not targeted change without animation.
                TransitionManager.beginDelayedTransition(
                    itemView as ViewGroup,
                    TransitionSet().apply {
                        addTransition(
                            ChangeBounds().apply {
                                addTarget(tvPupilName)
                                addTarget(tvComment)
                            }
                        )
                        addTransition(
                            Fade().apply {
                                addTarget(btnComment)
                                addTarget(tvComment)
                            }
                        )
                        duration = 300L
                    }
                )

                // Exactly one of btnComment and tvComment is visible. For example, a comment of
                // null or "" shows the button and hides the text, and "late" shows the text.
                btnComment.visibility = when {
                    item.comment.isNullOrEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
                tvComment.visibility = when {
                    item.comment.isNullOrEmpty() -> View.GONE
                    else -> View.VISIBLE
                }
                tvComment.text = when {
                    item.comment.isNullOrEmpty() -> ""
                    else -> item.comment
                }
                tvPupilName.setTextStyle(item.isSelected)
                cbCheck.isChecked = item.isSelected
                // Binding sets a new listener each time, so the captured item is always the one
                // now shown. The box flips on the spot before the listener is told, so the row
                // shows its new state without waiting for a new list.
                clCheckRoot.setOnClickListener {
                    cbCheck.isChecked = !cbCheck.isChecked
                    tvPupilName.setTextStyle(cbCheck.isChecked)

                    // Purple only when the box is ticked and enabled, and grey otherwise, which is
                    // the same rule used at the end of binding.
                    val colorResId = if (cbCheck.isChecked) {
                        if (cbCheck.isEnabled) {
                            R.color.colorDarkPurple
                        } else {
                            R.color.colorBasicDarkBluishGrey
                        }
                    } else {
                        R.color.colorBasicDarkBluishGrey
                    }
                    tvPupilName.setTextColor(context.color(colorResId))
                    listener.onCheckChanged(item.id, cbCheck.isChecked)
                }
                tvComment.setOnClickListener {
                    // A missing comment is sent as "", so the listener never receives null.
                    listener.onCommentClicked(item.id, item.comment ?: "")
                }
                btnComment.setOnClickListener {
                    listener.onCommentClicked(item.id, item.comment ?: "")
                }

                // Set before the colour is chosen, so a ticked row in read-only mode turns grey
                // instead of purple.
                cbCheck.isEnabled = !isReadOnly
                val colorResId = if (cbCheck.isChecked) {
                    if (cbCheck.isEnabled) {
                        R.color.colorDarkPurple
                    } else {
                        R.color.colorBasicDarkBluishGrey
                    }
                } else {
                    R.color.colorBasicDarkBluishGrey
                }
                tvPupilName.setTextColor(context.color(colorResId))
                // These flags are set after the click listeners because setOnClickListener makes a
                // view clickable again, and reversing the order would undo read-only mode.
                clCheckRoot.isClickable = !isReadOnly
                clCheckRoot.isFocusable = !isReadOnly
                tvComment.isClickable = !isReadOnly
                tvComment.isFocusable = !isReadOnly
                btnComment.isClickable = !isReadOnly
                btnComment.isFocusable = !isReadOnly
            }
        }
    }

    /**
     * Both callbacks get the item id. onCheckChanged gets the new tick state, and onCommentClicked
     * gets the current comment, or "" when there is none.
     */
    interface PupilsCheckListListener {

        fun onCheckChanged(itemId: String, isSelected: Boolean)

        fun onCommentClicked(itemId: String, oldText: String)
    }

    companion object {

        /**
         * Rows with the same id count as the same item. Only a change to the name, comment or
         * selection triggers a rebind, so changes to other fields do not update the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PupilsListItems>() {
            override fun areItemsTheSame(oldItem: PupilsListItems, newItem: PupilsListItems) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PupilsListItems, newItem: PupilsListItems) =
                oldItem.pupilFullName == newItem.pupilFullName &&
                        oldItem.comment == newItem.comment &&
                        oldItem.isSelected == newItem.isSelected
        }
    }
}
