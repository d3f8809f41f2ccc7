package com.renvirix.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.renvirix.data.model.message.MessageInfoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the device's calendars and writes event messages into one of them. The caller holds the
 * calendar permissions.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * The calendars the user may add events to, in the provider's order.
     */
    public static List<UserCalendar> getListUserAvailableCalenders(Context context) {
        List<UserCalendar> calendars = new ArrayList<>();
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?";
        String[] selectionArgs = {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                projection, selection, selectionArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                calendars.add(new UserCalendar(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return calendars;
    }

    /**
     * The event runs from the message's start to its end; a message without an end gets an event
     * that ends when it starts.
     */
    public static void addEventToCalender(Context context, MessageInfoItem item, long calendarId, String timeZone) {
        Date start = item.getStartDate();
        Date end = item.getEndDate() != null ? item.getEndDate() : start;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, item.getTopic());
        values.put(CalendarContract.Events.DESCRIPTION, item.getContent());
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        values.put(CalendarContract.Events.DTEND, end.getTime());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
        ContentResolver resolver = context.getContentResolver();
        resolver.insert(CalendarContract.Events.CONTENT_URI, values);
    }

    public static class UserCalendar {

        private final long id;
        private final String name;

        public UserCalendar(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
