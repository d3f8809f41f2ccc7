/*
 * Dismisses the dialog on any button click, ignoring which button was pressed.
 */
package com.renvirix.presentation.screen.message.overview

import android.content.DialogInterface

object MessagesAddEventDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
