package com.renvirix.utils;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day arithmetic in the device's time zone.
 */
public class DateTimeUtils {

    public static final String datePattern = "dd.MM.yyyy";

    private static final String MESSAGE_CHANGES_PATTERN = "dd.MM.yyyy, HH:mm";

    private DateTimeUtils() {
    }

    public static String getFormattedDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getMessageChangesFormatted(Date date) {
        return getFormattedDate(date, MESSAGE_CHANGES_PATTERN);
    }

    public static Date addMinutesToDate(int minutes, Date date) {
        return new Date(date.getTime() + minutes * 60_000L);
    }

    /** The start of today. */
    public static Date getToday() {
        return startOfDay(Calendar.getInstance()).getTime();
    }

    /** The start of today, the bound from which a due or event date counts as still coming. */
    public static Date getTodayTime() {
        return getToday();
    }

    /** The start of the day that lies the given number of days before the date. */
    public static Date subtractDaysFromDateWithHours(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return startOfDay(calendar).getTime();
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isYesterday(Date date) {
        return isSameDay(date, subtractDaysFromDateWithHours(new Date(), 1));
    }

    /** A UTC time of day ("HH:mm") as the same moment's local time of day; a malformed one is a ParseException. */
    public static String fromUtcToLocal(String utcTime) throws ParseException {
        try {
            OffsetTime utc = LocalTime.parse(utcTime).atOffset(ZoneOffset.UTC);
            return utc.withOffsetSameInstant(ZonedDateTime.now().getOffset()).toLocalTime().toString();
        } catch (DateTimeParseException e) {
            throw new ParseException(utcTime, e.getErrorIndex());
        }
    }

    /** Whether the time of day lies between from and to ("HH:mm"); a range past midnight wraps. */
    public static boolean isInRange(LocalDateTime now, String from, String to) {
        LocalTime time = now.toLocalTime();
        LocalTime start = LocalTime.parse(from);
        LocalTime end = LocalTime.parse(to);
        if (start.isAfter(end)) {
            return !time.isBefore(start) || time.isBefore(end);
        }
        return !time.isBefore(start) && time.isBefore(end);
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
