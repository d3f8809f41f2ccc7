/*
 * Pairs each attendance answer with a display-title resource and a query-value resource, and turns
 * a shown title back into its query string.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum Attendance {
    YES(R.string.attendance_true, R.string.enum_attendance_true),
    NO(R.string.attendance_false, R.string.enum_attendance_false);

    private int title;
    private int titleForQuery;

    Attendance(int title, int titleForQuery) {
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public String getTitle(Context context) {
        return context.getString(this.title);
    }

    public String getTitleForQuery(Context context) {
        return context.getString(this.titleForQuery);
    }

    /**
     * Compares the title against each constant's title, localized through the given Context. A
     * null or unmatched title falls back to NO's query value.
     */
    public static String getQueryByTitle(Context context, String title) {
        for (int i = 0; i < Attendance.values().length; i++) {
            if (context.getString(Attendance.values()[i].title).equals(title)) {
                return context.getString(values()[i].titleForQuery);
            }
        }
        return NO.getTitleForQuery(context);
    }
}
