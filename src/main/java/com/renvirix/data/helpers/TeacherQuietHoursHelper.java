/*
 * Tells whether a teacher is currently in quiet time by combining the teacher's weekend flag with
 * its quiet-hours window, both checked against the device's current clock.
 */
package com.renvirix.data.helpers;

import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.utils.DateTimeUtils;

import java.util.Calendar;

import org.threeten.bp.LocalDateTime;

public class TeacherQuietHoursHelper {

    private TeacherQuietHoursHelper() {
    }

    public static boolean isNowQuietHoursOrWeekends(final TeacherToClasses teacher) {
        // The weekend check runs first; when it is true, the hours check is skipped.
        return isNowQuietWeekends(teacher) || isNowQuietHours(teacher);
    }

    public static boolean isNowQuietWeekends(final TeacherToClasses teacher) {
        boolean result = false;
        if (teacher.isQuietOnWeekends()) {
            // Calendar.getInstance uses the default time zone, so the weekday is the device's
            // local day.
            final Calendar calendar = Calendar.getInstance();
            final int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            result = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        }
        return result;
    }

    public static boolean isNowQuietHours(final TeacherToClasses teacher) {
        if (!teacher.isQuietHoursEnabled()) {
            return false;
        }
        try {
            // The stored window bounds are converted by DateTimeUtils.fromUtcToLocal and compared
            // with the local current time. Any exception during conversion or comparison is
            // reported as not quiet.
            final String from = DateTimeUtils.fromUtcToLocal(teacher.getQuietHoursFromUtc());
            final String to = DateTimeUtils.fromUtcToLocal(teacher.getQuietHoursToUtc());
            return DateTimeUtils.isInRange(LocalDateTime.now(), from, to);
        } catch (Exception e) {
            return false;
        }
    }
}
