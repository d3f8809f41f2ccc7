/*
 * Fills one attendance row. bind writes the pupil label into userName and then passes the same
 * attendance to bindAttendanceInfo. That method shows a line about who changed the attendance and
 * when, but only if a changing user is recorded. Both text views are used without null checks, so
 * they must be assigned before bind runs.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.utils.DateTimeUtils;

import java.util.Date;

public class AttendanceListItem extends FrameLayout {
    /**
     * Pattern for the change date inside the attendance label: day and month without zero padding,
     * then a 24-hour time.
     */
    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    protected TextView userName;

    protected TextView attendanceInfo;

    public AttendanceListItem(Context context) {
        super(context);
    }

    public AttendanceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendanceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The name comes from getRelatedPupils, while the role words come from getPupil. When getPupil
     * is null the name view is not touched, so a reused row keeps its earlier text.
     */
    public View bind(Attendance attendance) {
        String fullName = attendance.getRelatedPupils().getPupilName();

        Pupils pupil = attendance.getPupil();
        if (pupil != null) {
            userName.setText(StringsHelper.getString(getContext(), R.string.recipient_parents, pupil.getOrganizationEmployeesType(), pupil.getOrganizationParticipantsType(), fullName));
        }

        bindAttendanceInfo(attendance);

        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the info line's space when there is no change, so row
     * height does not depend on it. The label is built from two optional parts, signer and date,
     * and each becomes an empty string when its value is null.
     */
    private void bindAttendanceInfo(Attendance attendance) {
        boolean withChanges = !TextUtils.isEmpty(attendance.getRelatedPupils().getAttendaceChangedByUserId());
        attendanceInfo.setVisibility(withChanges ? VISIBLE : INVISIBLE);
        if (withChanges) {
            String who = attendance.getRelatedPupils().getSignedByUserName();
            // A null signer name leaves the signer part of the final label empty.
            if(who != null) {
                who = getContext().getString(R.string.attendance_signer_label, who);
            } else {
                who = "";
            }

            String date = "";
            Date changeDate = attendance.getRelatedPupils().getAttendanceChangeDate();
            if (changeDate != null) {
                date = getContext().getString(R.string.attendance_date_label, DateTimeUtils.getFormattedDate(changeDate, DATE_FORMAT));
            }

            attendanceInfo.setText(getContext().getString(R.string.attendance_label, who, date));
        }
    }
}
