package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * The currency of a payment request with its label; value is the message's paymentCurrency. The
 * order is that of the currency_payment array, whose positions the picker reports.
 */
enum class CurrencyPayment(val value: String, @StringRes val resId: Int) {
    EUR("EUR", R.string.currency_eur),
    CHF("CHF", R.string.currency_chf)
}
