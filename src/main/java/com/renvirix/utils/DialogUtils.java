/*
 * Static helpers that build alert, date, time and progress dialogs and show them at once;
 * getProgressDialog only returns one. Button handlers call the listener interfaces the callers
 * pass in. The progress dialog can also live in a ProgressDialogFragment kept under a fixed tag.
 * That lets showProgressDialog and hideProgressDialog find each other's dialog through the
 * FragmentManager, without the caller holding a reference.
 */
package com.renvirix.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvirix.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds and shows the app's alert, date picker and progress dialogs.
 */
public class DialogUtils {

    /**
     * showProgressDialog adds the fragment under this tag and hideProgressDialog looks it up by
     * the same value.
     */
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    private DialogUtils() {
        // hide
    }

    /**
     * The Boolean results are not read. The dialog closes after any button tap.
     */
    public interface YesNoListener {
        boolean onPositiveButtonClick();

        boolean onNegativeButtonClick();
    }

    public interface NeutralButtonListener {
        void onNeutralButtonClicked();
    }

    public interface DateTimePickerListener {
        void onDateTimePicked(Date date);

        void onClearClicked();
    }

    /**
     * An information dialog with a single OK button.
     */
    public static void createAndShowDialog(Context context, String message, String title) {
        // Passes no listener and makes the dialog cancelable, so OK or back only close it.
        createAndShowDialog(context, message, title, null, true);
    }

    public static void createAndShowDialog(Context context, String message, String title,
                                           NeutralButtonListener listener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNeutralButtonClicked();
                    }
                })
                .setCancelable(cancelable)
                .show();
    }

    /**
     * A question with OK and Cancel buttons. Note the argument order: title before message.
     */
    public static void createAndShowDialog(Context context, String title, String message, YesNoListener listener) {
        createAndShowDialog(context, title, message, R.string.ok, R.string.cancel, listener);
    }

    public static void createAndShowDialog(Context context, String title, String message,
                                           int positiveButtonRes, int negativeButtonRes, YesNoListener listener) {
        // The listener must not be null; it is first called on a tap, so a null one fails only
        // then. The dialog keeps the builder's default cancelable setting, so back closes it
        // without calling either listener method.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonRes, (dialog, which) -> listener.onPositiveButtonClick())
                .setNegativeButton(negativeButtonRes, (dialog, which) -> listener.onNegativeButtonClick())
                .show();
    }

    /**
     * Opens at the given date, or now when it is null. With showTimePicker a time picker follows
     * the date picker, and the listener gets the combined date and time.
     */
    public static void showDatePickerDialog(Context context, Date date, boolean showClearButton,
                                            boolean showTimePicker, DateTimePickerListener listener) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // No date-set callback is passed; the positive button set below reads the picker itself.
        DatePickerDialog dialog = new DatePickerDialog(
                context,
                null,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );
        // The clear button only reports the tap; the date in the picker is not passed on.
        if (showClearButton) {
            dialog.setButton(
                    DatePickerDialog.BUTTON_NEUTRAL,
                    context.getString(R.string.clear),
                    (dialog1, which) -> listener.onClearClicked()
            );
        }
        dialog.setButton(
                DatePickerDialog.BUTTON_POSITIVE,
                context.getString(R.string.dialog_done_btn),
                (dialog1, which) -> {
                    // Only year, month and day change, and c keeps its hour and minute, which are
                    // those of the given date or now. For example, a date at 14:30 opened and the
                    // 5th picked without a time picker gives the 5th at 14:30.
                    c.set(dialog.getDatePicker().getYear(),
                            dialog.getDatePicker().getMonth(),
                            dialog.getDatePicker().getDayOfMonth());
                    if (showTimePicker) {
                        new TimePickerDialog(
                                context,
                                (view, hourOfDay, minute) -> {
                                    // Seconds and milliseconds still come from the given date or
                                    // the moment of the call.
                                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    c.set(Calendar.MINUTE, minute);
                                    listener.onDateTimePicked(c.getTime());
                                },
                                c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE),
                                true).show();
                    } else {
                        listener.onDateTimePicked(c.getTime());
                    }
                });
        dialog.show();
    }

    /**
     * A non-cancelable "please wait" dialog, not yet shown.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.progress_dialog_wait_message));
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Shows the progress dialog as a fragment, so it survives recreation. A second call while it
     * is shown does nothing.
     */
    public static void showProgressDialog(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) == null) {
            // showNow adds the fragment at once, so a second call right after already finds it by
            // tag; a plain show commits later and could let two be added.
            new ProgressDialogFragment().showNow(fragmentManager, PROGRESS_DIALOG_TAG);
        }
    }

    public static void hideProgressDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (fragment != null) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public static class ProgressDialogFragment extends DialogFragment {

        public ProgressDialogFragment() {
            // DialogFragment applies its own cancelable flag to the dialog it shows, so this is
            // needed as well as the flag getProgressDialog sets.
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Each creation, including one after recreation, builds a new dialog from the
            // fragment's context.
            return getProgressDialog(requireContext());
        }
    }
}
