/*
 * Builds an absence message from a reason spinner, from/until dates and times, and an all-day
 * switch. init fills the info text, the spinner with a placeholder last, and default times.
 * isValidMessage checks that a reason was chosen, that every field is filled and that the range is
 * ordered. getMessage turns the texts into a Messages object, widening the range to whole days
 * when all-day is on. onMessageCreated asks the remote facade whether an absence already exists in
 * that range before handing the message to the parent.
 */
package com.renvirix.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.AbsenceReason;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.ui.adapters.AbsenceReasonAdapter;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@EFragment(R.layout.layout_create_message_absence)
public class CreateMessageAbsenceFragment extends BaseCreateMessageFragment {

    private static final String TIME_PATTERN = "HH:mm";
    /**
     * Day-name abbreviation, a dot, a literal comma and space, then day.month.year; the day name
     * depends on the default locale.
     */
    private static final String DATE_PATTERN = "E.', 'dd.MM.yyyy";
    /**
     * Joins a date text and a time text with one space, giving the shape fullDateTimeFormatter
     * parses.
     */
    private static final String FULL_DATE_STRING_PATTERN = "%s %s";

    @ViewById
    protected AppCompatTextView tvAbsenceInfo;

    @ViewById
    protected Spinner spReason;

    @ViewById
    protected SwitchMaterial switchAllDay;

    @ViewById
    protected AppCompatTextView tvDateFrom, tvTimeFrom;

    @ViewById
    protected AppCompatTextView tvDateUntil, tvTimeUntil;

    @Bean
    protected RemoteFacade remoteFacade;

    private final SimpleDateFormat timeFormatter = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    /**
     * Combines both patterns, so a date text and a time text read back from the views parse as one
     * instant.
     */
    private final SimpleDateFormat fullDateTimeFormatter = new SimpleDateFormat(String.format(FULL_DATE_STRING_PATTERN, DATE_PATTERN, TIME_PATTERN), Locale.getDefault());

    @Override
    protected void init() {
        super.init();

        // initNewDate runs last and itself calls initNewTime, which fills the time texts.
        initViews();
        initReason();
        initNewDate();
    }

    private void initViews() {
        String absenceText = StringsHelper.getString(requireContext(), R.string.absence_info, employeesType, null);
        tvAbsenceInfo.setText(absenceText);
    }

    private void initReason() {
        List<String> values = AbsenceReason.getTitles(requireContext());
        // Appended after the reason titles, so the placeholder is the last item and starts
        // selected. isValidMessage treats any index at or past the count of AbsenceReason values
        // as no choice; with four reasons the placeholder sits at index 4.
        values.add(requireContext().getString(R.string.please_choose));
        ArrayAdapter<String> adapter = new AbsenceReasonAdapter(requireContext(), values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReason.setAdapter(adapter);
        spReason.setSelection(values.size() - 1);
    }

    private void initNewDate() {
        Date[] fromUntil = initNewTime();
        // Only this initial pass writes dates; onAllDaySwitchChanged also calls initNewTime but
        // leaves the date texts alone.
        tvDateFrom.setText(dateFormatter.format(fromUntil[0]));
        tvDateUntil.setText(dateFormatter.format(fromUntil[1]));
    }

    private Date[] initNewTime() {
        Calendar calendar = Calendar.getInstance();
        // Rounds up to the next full hour using the lenient 12-hour field; seconds are not
        // checked. Example: 9:15 gives from 10:00 and until 12:00, while exactly 10:00 stays
        // 10:00. Only the time texts change; a new form takes the dates of the returned from and
        // until, which may fall on the next day.
        if (calendar.get(Calendar.MINUTE) > 0) {
            calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Date from = calendar.getTime();
        tvTimeFrom.setText(timeFormatter.format(from));

        // Two hours on the lenient 12-hour field; from 23:00 this gives until 01:00.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 2);
        tvTimeUntil.setText(timeFormatter.format(calendar.getTime()));
        return new Date[]{from, calendar.getTime()};
    }

    @Override
    protected View getView(ViewGroup group) {
        // Inflates a new, unattached copy of the same layout named in @EFragment.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_create_message_absence, group, false);
    }

    @Override
    public boolean isValidMessage() {
        // Checked first, so an unchosen reason is reported even when the dates are also empty.
        if (spReason.getSelectedItemPosition() >= AbsenceReason.values().length) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_reason), getString(R.string.msg_error_title));
        } else if (TextUtils.isEmpty(tvDateFrom.getText()) || TextUtils.isEmpty(tvTimeFrom.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_from), getString(R.string.msg_error_title));
        } else if (TextUtils.isEmpty(tvDateUntil.getText()) || TextUtils.isEmpty(tvTimeUntil.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_until), getString(R.string.msg_error_title));
        } else {
            // If a parse fails, any date not yet parsed keeps the current time, and the range
            // check runs on those values.
            Date startDate = new Date(), endDate = new Date();
            try {
                if (switchAllDay.isChecked()) {
                    // All-day compares the dates only; the hidden times are ignored.
                    startDate = dateFormatter.parse(tvDateFrom.getText().toString());
                    endDate = dateFormatter.parse(tvDateUntil.getText().toString());
                } else {
                    startDate = fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString()));
                    endDate = fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString()));
                }
            } catch (ParseException ignored) {
            }
            // Start must be strictly before end; equal times are rejected. All-day allows the same day.
            if (startDate.after(endDate) || (startDate.equals(endDate) && !switchAllDay.isChecked())) {
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.invalid_date_range), getString(R.string.error));
            } else return true;
        }
        return false;
    }

    @Override
    protected Messages getMessage() {
        // Expects isValidMessage to have passed; the placeholder index is past the end of
        // AbsenceReason.values().
        Messages message = new Messages();
        message.setTopic(getString(R.string.enum_template_absence));
        message.setMessageType(MessageTemplate.ABSENCE.getEnumName(requireContext()));
        message.setAllDayEvent(switchAllDay.isChecked());
        message.setContent(AbsenceReason.values()[spReason.getSelectedItemPosition()].getValue());
        try {
            // Parses date and time even when all-day; the hidden time texts still hold values from
            // initNewTime.
            Date startDate = fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString()));
            if (message.isAllDayEvent()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // All-day widens the range: a start at 10:00 becomes 00:00:00 of that day, and the
                // end below becomes 23:59:59 of its day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                startDate = calendar.getTime();
            }
            message.setStartDate(startDate);
        } catch (ParseException ignored) {
        }
        try {
            Date endDate = fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString()));
            if (message.isAllDayEvent()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                endDate = calendar.getTime();
            }
            message.setEndDate(endDate);
        } catch (ParseException ignored) {
        }

        return message;
    }

    @CheckedChange(R.id.switch_all_day)
    protected void onAllDaySwitchChanged(boolean checked) {
        // Resets the time texts on every toggle, so times chosen earlier are lost while the dates
        // stay.
        initNewTime();
        if (checked) {
            tvTimeFrom.setVisibility(View.GONE);
            tvTimeUntil.setVisibility(View.GONE);
        } else {
            tvTimeFrom.setVisibility(View.VISIBLE);
            tvTimeUntil.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageCreated(Messages message) {
        if (getActivity() == null) return;

        DialogUtils.showProgressDialog(getActivity().getSupportFragmentManager());
        // Asks whether the current pupil already has an absence in the range; only if none exists
        // does the parent's onMessageCreated continue.
        remoteFacade.checkAbsenceExistence(settingsFacade.getCurrentPupilId(), message.getStartDate(), message.getEndDate(), new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean exists) {
                // The reply can arrive after the fragment is detached; it is then ignored and the
                // progress dialog is not hidden here.
                if (getActivity() == null) return;

                DialogUtils.hideProgressDialog(getActivity().getSupportFragmentManager());
                if (!exists) {
                    CreateMessageAbsenceFragment.super.onMessageCreated(message);
                } else {
                    DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_absence_exists), getString(R.string.msg_error_title));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (getActivity() == null) return;
                DialogUtils.hideProgressDialog(getActivity().getSupportFragmentManager());
                // Any failure of the check shows the server error and does not create the message.
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.server_error_message), getString(R.string.absence));
            }
        });
    }

    protected void onDateFromClicked() {
        // Seeds the picker with the composed from text; the third argument passes whether the
        // all-day switch is off.
        showDatePickerDialog(String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString()),
                false, !switchAllDay.isChecked(), fullDateTimeFormatter, new BaseMessageFragment.DateTimePickerListener() {
                    @Override
                    public void onDateTimePicked(Date date) {
                        // Writes the picked instant back to both texts, even when all-day hides
                        // the time.
                        tvDateFrom.setText(dateFormatter.format(date));
                        tvTimeFrom.setText(timeFormatter.format(date));
                    }

                    @Override
                    public void onClearClicked() {
                    }
                });
    }

    protected void onDateUntilClicked() {
        showDatePickerDialog(String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString()),
                false, !switchAllDay.isChecked(), fullDateTimeFormatter, new BaseMessageFragment.DateTimePickerListener() {
                    @Override
                    public void onDateTimePicked(Date date) {
                        // Same as the from picker, but for the until texts.
                        tvDateUntil.setText(dateFormatter.format(date));
                        tvTimeUntil.setText(timeFormatter.format(date));
                    }

                    @Override
                    public void onClearClicked() {
                    }
                });
    }

    public static CreateMessageAbsenceFragment getInstance() {
        // Builds through the subclass builder so the annotated views, bean and listeners are
        // wired.
        return CreateMessageAbsenceFragment_.builder().build();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the whole activity instead of popping this fragment.
        requireActivity().finish();
    }
}
