/*
 * Shows one checklist row per pupil for a payment, marking who has paid and reporting taps to the
 * caller. Each holder formats the payment text, sets the checkbox state and enablement from the
 * item, and routes row clicks to the constructor callback, while the adapter only inflates rows
 * and passes items to holders.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextStyle
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.databinding.ItemPaymentCheklistBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.messages.PaymentOptions
import com.renvirix.presentation.model.messages.PaymentRelatedPupils

class PaymentCheckListAdapter(private val callback: (PaymentRelatedPupils) -> Unit) : BaseNewListAdapter<PaymentRelatedPupils, PaymentCheckListAdapter.PaymentCheckListViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentRelatedPupils>() {
            override fun areItemsTheSame(oldItem: PaymentRelatedPupils, newItem: PaymentRelatedPupils): Boolean = oldItem.pupilId == newItem.pupilId

            // Rows match by pupilId; only name, payment flag, date, type and closed state are
            // compared as content, so fields such as isMessageCreator or messageIsPrivate are not.
            override fun areContentsTheSame(oldItem: PaymentRelatedPupils, newItem: PaymentRelatedPupils): Boolean = oldItem.pupilName == newItem.pupilName && oldItem.hasPayment == newItem.hasPayment && oldItem.paymentDate == newItem.paymentDate && oldItem.paymentType == newItem.paymentType && oldItem.paymentIsClosed == newItem.paymentIsClosed
        }
    }

    inner class PaymentCheckListViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<PaymentRelatedPupils, ItemPaymentCheklistBinding>(itemView) {

        override val viewBinding by viewBinding(ItemPaymentCheklistBinding::class.java)

        override fun onBindViewHolder(item: PaymentRelatedPupils) {
            // The stored type is matched to a PaymentOptions value ignoring case, falling back to
            // CASH when nothing matches.
            val paymentType = PaymentOptions.values().firstOrNull {
                item.paymentType.equals(it.value, ignoreCase = true)
            } ?: PaymentOptions.CASH

            // A missing payment date leaves an empty date in the formatted text.
            val paymentDateString = item.paymentDate?.toDDMMYY_COMMA_HHMM() ?: ""

            // Text is written only for paid rows; for unpaid rows it keeps its earlier value but
            // is hidden below.
            if (item.hasPayment) {
                viewBinding.tvReceivedPayment.text = String.format(context.getString(R.string.payment_received_on), paymentDateString, context.getString(paymentType.resId))
            }

            viewBinding.apply {
                tvReceivedPayment.isVisible = item.hasPayment
                cbCheck.text = item.pupilName
                cbCheck.isChecked = item.hasPayment
                cbCheck.setTextStyle(cbCheck.isChecked)
                // Editable only while the payment is open and the user created the message or it
                // is not private; for example, an open payment on a private message seen by a
                // non-creator gives a disabled row.
                cbCheck.isEnabled =
                    !item.paymentIsClosed && (item.isMessageCreator || !item.messageIsPrivate)
                // The row mirrors the checkbox, so a disabled checkbox also disables the whole
                // row.
                itemView.isEnabled = cbCheck.isEnabled
                itemView.setOnSingleClickListener { callback(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCheckListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PaymentCheckListViewHolder(inflater.inflate(R.layout.item_payment_cheklist, parent, false))
    }

    override fun onBindViewHolder(holder: PaymentCheckListViewHolder, position: Int) {
        getItem(position)?.apply { holder.onBindViewHolder(this) }
    }
}
