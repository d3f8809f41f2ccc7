/*
 * Describes an error dialog: string resource IDs for message, title and button, an optional format
 * argument, cancelability and a listener.
 */
package com.renvirix.presentation.base.viewmodel

import com.renvirix.R
import com.renvirix.utils.DialogsUtils

data class DialogInfo(
    val messageResId: Int,
    val isCancelable: Boolean = true,
    val setResultOk: Boolean = false,
    val formatArg: Any? = null,
    val title: Int? = R.string.error,
    val positiveButtonResId: Int = R.string.ok,
    val listener: DialogsUtils.NeutralButtonListener? = null
)
