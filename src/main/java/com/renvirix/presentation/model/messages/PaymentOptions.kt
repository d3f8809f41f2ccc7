package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * How a payment is made, with its label; value is the message's paymentOptions and a pupil's
 * paymentType.
 */
enum class PaymentOptions(val value: String, @StringRes val resId: Int) {
    CASH("Cash", R.string.payment_option_cash),
    BANK_TRANSFER("BankTransfer", R.string.payment_option_bank_transfer),
    FOXPAY("FoxPay", R.string.payment_option_foxpay)
}
