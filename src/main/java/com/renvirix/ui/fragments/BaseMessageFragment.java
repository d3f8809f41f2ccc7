/*
 * Base for message screens that need the current class context and a date/time picker. init loads
 * the current class and derives the plan flag and the organization employee and participant types.
 * showDatePickerDialog opens a date dialog preset from an existing date string, optionally follows
 * it with a 24-hour time picker, and reports the picked time or a clear request through
 * DateTimePickerListener.
 */
package com.renvirix.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;

import com.renvirix.R;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.settings.SettingsFacade;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseMessageFragment extends BaseNeedAuthorizationFragment {

    public static final String EXTRA_LAST_NON_SEND_MESSAGE = "EXTRA_LAST_NON_SEND_MESSAGE";
    public static final String EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID = "EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID";
    public static final int NON_SEND_MESSAGE_ID = 235;
    /**
     * Yields text such as "05.03.24, 14:30" for 5 March 2024 14:30; the quoted ", " is a literal
     * separator.
     */
    protected final SimpleDateFormat defaultDateFormatter = new SimpleDateFormat("dd.MM.yy', 'HH:mm", Locale.getDefault());

    protected OrganizationEmployeesType employeesType;
    protected OrganizationParticipantsType participantsType;

    protected SettingsFacade settingsFacade;
    protected String fileName;

    /**
     * True only when a current class exists and is plus, plus demo or max.
     */
    protected boolean isPlusOrMax = false;

    /**
     * settingsFacade and persistenceFacade must be set before this runs, since both are used
     * without null checks; if no class is found, the two type fields keep their previous values.
     */
    void init() {
        SchoolClasses currentClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        isPlusOrMax = currentClass != null && (currentClass.isPlus() || currentClass.isPlusDemo() || currentClass.isMax());
        if (currentClass != null) {
            employeesType = currentClass.getOrganizationEmployeesType();
            participantsType = currentClass.getOrganizationParticipantsType();
        }
    }

    protected void showDatePickerDialog(String oldDate, boolean showClearButton, boolean showTimePicker, final SimpleDateFormat dateFormat, final DateTimePickerListener listener) {
        Calendar c = Calendar.getInstance();
        // A null or empty oldDate, or one that does not parse with dateFormat, leaves the calendar
        // at the current date and time; a parse error is ignored.
        if (!TextUtils.isEmpty(oldDate)) {
            try {
                c.setTime(dateFormat.parse(oldDate));
            } catch (ParseException ignored) {
            }
        }
        // No date-set listener is given; the chosen date is read from the DatePicker in the
        // positive button handler instead. Calendar and DatePicker both count months from 0, so no
        // conversion is needed.
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(),
                null,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );
        if (showClearButton) {
            // The neutral button only calls onClearClicked; no date is reported.
            dialog.setButton(
                    DatePickerDialog.BUTTON_NEUTRAL,
                    getString(R.string.clear),
                    (dialog1, which) -> listener.onClearClicked()
            );
        }
        dialog.setButton(
                DatePickerDialog.BUTTON_POSITIVE,
                getString(R.string.dialog_done_btn),
                (dialog1, which) -> {
                    // Only year, month and day are replaced, so hour and minute keep their earlier
                    // values: with oldDate "05.03.24, 14:30" and 10 March picked, 10 March 14:30
                    // is reported when no time picker is shown.
                    c.set(dialog.getDatePicker().getYear(),
                            dialog.getDatePicker().getMonth(),
                            dialog.getDatePicker().getDayOfMonth());
                    if (showTimePicker) {
                        // The time picker starts at the calendar's current hour and minute, and
                        // its last argument selects 24-hour mode; seconds and milliseconds stay as
                        // set in the initial calendar.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(
                                getActivity(),
                                (view, hourOfDay, minute) -> {
                                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    c.set(Calendar.MINUTE, minute);
                                    listener.onDateTimePicked(c.getTime());
                                },
                                c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE),
                                true);
                        timePickerDialog.show();
                    } else {
                        listener.onDateTimePicked(c.getTime());
                    }
                });
        dialog.show();
    }

    /**
     * Receives the picked date and time, or a clear request from the neutral button.
     */
    protected interface DateTimePickerListener {
        void onDateTimePicked(Date dateTime);

        void onClearClicked();
    }
}
