/*
 * Date-range filter choices, each with a title resource and a day count. ALL and TODAY both carry
 * 0, so they are told apart by constant, not by count. Positions are declaration indexes.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum DateFilter {
    ALL(R.string.filter_dates_all, 0),
    TODAY(R.string.filter_dates_today, 0),
    DAYS_7(R.string.filter_dates_7_days, 7),
    DAYS_30(R.string.filter_dates_30_days, 30);

    private int title;
    private final int daysCount;

    DateFilter(int title, int daysCount) {
        this.title = title;
        this.daysCount = daysCount;
    }

    public int getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        return context.getString(this.title);
    }

    public int getDaysCount() {
        return daysCount;
    }

    /**
     * position is the declaration index, from 0 = ALL to 3 = DAYS_30. A value outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DateFilter getDateFilterByPosition(int position) {
        return DateFilter.values()[position];
    }

    public static String getDateFilterTitleByPosition(Context context, int position) {
        return context.getString(DateFilter.values()[position].title);
    }
}
