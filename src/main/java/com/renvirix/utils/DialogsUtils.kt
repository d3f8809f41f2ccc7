/*
 * Builds and shows AppCompat alert dialogs with one, two or three buttons, and passes each tap to
 * a listener interface or to plain lambdas. showYesNoDialog and showMultiOptionDialog wrap their
 * lambdas in listener objects and hand off to showDialogNoCaps or the private
 * createMultiOptionsDialog. Each builder path first skips an activity that is finishing, then
 * configures the builder and shows the dialog. Only after that does it restyle the buttons to
 * mixed-case text. No state is kept between calls.
 */
package com.renvirix.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import com.renvirix.R

object DialogsUtils {
    /**
     * The Boolean results are never read by the dialogs here, because the click lambdas discard
     * them.
     */
    interface YesNoButtonListener {
        fun onPositiveButtonClicked(): Boolean
        fun onNegativeButtonClicked(): Boolean
    }

    interface NeutralButtonListener {
        fun onNeutralButtonClicked()
    }

    interface MultiOptionsListener {
        fun onFirstOptionClicked(): Boolean
        fun onSecondOptionClicked(): Boolean
        fun onThirdButtonClicked(): Boolean
    }

    fun showDialogNoCaps(
        context: Context, title: String,
        message: String, yesButtonRes: Int = R.string.ok,
        noButtonRes: Int = R.string.cancel, yesNoButtonListener: YesNoButtonListener?
    ) {
        // A finishing activity gets no dialog, so the call silently does nothing and no listener
        // method ever runs.
        if (context is Activity && context.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(context)
        // With a null listener the buttons still work, and a tap only dismisses the dialog.
        builder.setPositiveButton(yesButtonRes) { _, _ -> yesNoButtonListener?.onPositiveButtonClicked() }
        builder.setNegativeButton(noButtonRes) { _, _ -> yesNoButtonListener?.onNegativeButtonClicked() }
        builder.setMessage(message)
        builder.setTitle(title)
        val dialog = builder.create()
        dialog.show()
        // Buttons are looked up only after show(), when the dialog's views exist. Before that,
        // getButton could return null and this line would throw.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
    }

    fun showYesNoDialog(
        context: Context, title: String,
        message: String, yesButtonRes: Int = R.string.ok,
        noButtonRes: Int = R.string.cancel, doOnYesClicked: () -> Unit
    ) {
        // Only the yes tap has an effect. The no tap just closes the dialog, and its false return
        // is discarded.
        this.showDialogNoCaps(context, title, message, yesButtonRes, noButtonRes,
            object : DialogsUtils.YesNoButtonListener {
                override fun onPositiveButtonClicked(): Boolean {
                    doOnYesClicked()
                    return true
                }

                override fun onNegativeButtonClicked(): Boolean {
                    return false
                }

            })
    }

    /**
     * The single button is the positive one, labelled R.string.ok. Since isCancelable defaults to
     * false, the back press and outside taps do not close the dialog, so the OK tap is the only
     * way out.
     */
    fun showDialogNeutralButton(
        context: Context, title: String, message: String,
        listener: NeutralButtonListener?, isCancelable: Boolean = false
    ) {
        if (context is Activity && context.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(R.string.ok) { _, _ -> listener?.onNeutralButtonClicked() }
        builder.setMessage(message)
        builder.setTitle(title)
        builder.setCancelable(isCancelable)
        val dialog = builder.create()
        dialog.show()
        // Unlike the other builders, this one leaves the button text color at the theme default.
        val b = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        b.isAllCaps = false
    }

    /**
     * The first and second options default to R.string.ok and R.string.no here, so callers that omit
     * them get two buttons with different labels, matching the private method's defaults.
     */
    fun showMultiOptionDialog(
        context: Context, title: String,
        message: String, firstOptionRes: Int = R.string.ok,
        secondOptionRes: Int = R.string.no, thirdButtonRes: Int = R.string.cancel,
        doOnFirstOptionClicked: () -> Unit, doOnSecondOptionClicked: () -> Unit
    ) {
        // The third button does nothing beyond dismissing the dialog.
        this.createMultiOptionsDialog(context, title, message, firstOptionRes,
            secondOptionRes, thirdButtonRes, object : MultiOptionsListener {
                override fun onFirstOptionClicked(): Boolean {
                    doOnFirstOptionClicked()
                    return true
                }

                override fun onSecondOptionClicked(): Boolean {
                    doOnSecondOptionClicked()
                    return true
                }

                override fun onThirdButtonClicked(): Boolean {
                    return false
                }
            })
    }

    /**
     * This follows the same flow as showDialogNoCaps, plus a neutral button. The first, second and
     * third resources fill the positive, negative and neutral slots in that order.
     */
    private fun createMultiOptionsDialog(
        context: Context, title: String,
        message: String, firstOptionRes: Int = R.string.ok,
        secondOptionRes: Int = R.string.no, thirdButtonRes: Int = R.string.cancel,
        multiOptionsListener: MultiOptionsListener?
    ) {
        if (context is Activity && context.isFinishing) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(firstOptionRes) { _, _ -> multiOptionsListener?.onFirstOptionClicked() }
        builder.setNegativeButton(secondOptionRes) { _, _ -> multiOptionsListener?.onSecondOptionClicked() }
        builder.setNeutralButton(thirdButtonRes) { _, _ -> multiOptionsListener?.onThirdButtonClicked() }
        builder.setMessage(message)
        builder.setTitle(title)
        val dialog = builder.create()
        dialog.show()
        // All three buttons get mixed-case black text, which matches showDialogNoCaps.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK)
    }
}
