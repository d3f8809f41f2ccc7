/*
 * Returns date picker results to the observer's fragment's view model. A picked date is set, Clear
 * sets null, and a null pick is ignored.
 */
package com.renvirix.presentation.screen.message

import com.renvirix.utils.DialogUtils
import java.util.Date

class DatePickerCallback(private val observer: DateObserver<*>) : DialogUtils.DateTimePickerListener {
    override fun onDateTimePicked(date: Date?) {
        date?.let {
            @Suppress("UNCHECKED_CAST")
            (observer.fragment.viewModel as BaseMessageNormalViewModel).onDateChanged(date)
        }
    }

    override fun onClearClicked() {
        @Suppress("UNCHECKED_CAST")
        (observer.fragment.viewModel as BaseMessageNormalViewModel).onDateChanged(null)
    }

}
