/*
 * Shows a dialog about the reached minutes limit whenever the observed data emits; the dialog's
 * positive button forwards the click to the fragment's view model.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.Observer
import com.renvirix.R
import com.renvirix.utils.DialogsUtils

/**
 * Shows a dialog when the minutes limit has been reached.
 */
class MessagesMinutesLimitObserver<T>(private val fragment: MessagesFragment) : Observer<T> {
    /**
     * The emitted value is never read, so every emission, even a repeated one, opens another
     * dialog.
     */
    override fun onChanged(t: T) {
        DialogsUtils.showDialogNoCaps(fragment.requireContext(), "",
            fragment.getString(R.string.reached_minutes_limit),
            R.string.more_infos, R.string.ok, object : DialogsUtils.YesNoButtonListener {
            override fun onPositiveButtonClicked(): Boolean {
                fragment.viewModel.onMoreInfosClicked()
                return true
            }

            override fun onNegativeButtonClicked(): Boolean {
                return false
            }
        })
    }
}
