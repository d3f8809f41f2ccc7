/*
 * Gender filter for children, with an ALL choice at position 0 whose query resource is 0, meaning
 * no query value. Titles, query strings, positions and constants are converted by linear scans in
 * declaration order. getFilters lists titles in that same order. Null or unmatched queries resolve
 * to ALL or position 0.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum GenderFilter {
    /**
     * Because ALL holds 0 as its query resource, every lookup checks titleForQuery != 0 before
     * calling getString. That check means resource id 0 is never resolved.
     */
    ALL(R.string.all_children_label, 0),
    BOY(R.string.filter_gender_boy, R.string.enum_gender_boy),
    GIRL(R.string.filter_gender_girl, R.string.enum_gender_girl);

    private int title;
    private int titleForQuery;

    GenderFilter(int title, int titleForQuery) {
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public int getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        return context.getString(this.title);
    }

    public int getTitleForQuery() {
        return titleForQuery;
    }

    public static List<String> getFilters(Context context) {
        List<String> filters = new ArrayList<>();
        for (int i = 0; i < GenderFilter.values().length; i++) {
            filters.add(context.getString(GenderFilter.values()[i].title));
        }
        return filters;
    }

    /**
     * title must be non-null. Passing ALL's title fails the guard and returns null, meaning no
     * gender restriction, while BOY's title returns BOY's query string.
     */
    public static String getFilterForQuery(Context context, String title) {
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if (title.equals(context.getString(GenderFilter.values()[i].title)) && GenderFilter.values()[i].titleForQuery != 0) {
                return context.getString(GenderFilter.values()[i].titleForQuery);
            }
        }
        return null;
    }

    public static int getPositionByQuery(Context context, String genderFilter) {
        // A null query means no filter, which is ALL at position 0.
        if (genderFilter == null) {
            return 0;
        }
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if (GenderFilter.values()[i].titleForQuery != 0 && context.getString(GenderFilter.values()[i].titleForQuery).equals(genderFilter)) {
                return i;
            }
        }
        return 0;
    }

    public static GenderFilter getGenderByQuery(Context context, String genderFilter) {
        // Mirrors getPositionByQuery but returns the constant. Null, or a query matching neither
        // BOY nor GIRL, gives ALL.
        if (genderFilter == null) {
            return ALL;
        }
        for (int i = 0; i < GenderFilter.values().length; i++) {
            if (GenderFilter.values()[i].titleForQuery != 0 && context.getString(GenderFilter.values()[i].titleForQuery).equals(genderFilter)) {
                return GenderFilter.values()[i];
            }
        }
        return ALL;
    }
}
