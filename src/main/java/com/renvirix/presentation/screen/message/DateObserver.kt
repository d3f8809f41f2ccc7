/*
 * Turns the view model's date-click action into a date picker dialog, preselecting the emitted
 * date and routing the user's choice through DatePickerCallback.
 */
package com.renvirix.presentation.screen.message

import androidx.lifecycle.Observer
import com.renvirix.utils.DialogUtils
import java.util.Date

class DateObserver<T>(val fragment: BaseMessageContentFragment<*>) : Observer<T> {
    override fun onChanged(t: T) {
        @Suppress("UNCHECKED_CAST")
        val date: Date? = t as Date?
        DialogUtils.showDatePickerDialog(
            fragment.requireContext(),
            date,
            true,
            true,
            DatePickerCallback(this@DateObserver)
        )
    }
}
