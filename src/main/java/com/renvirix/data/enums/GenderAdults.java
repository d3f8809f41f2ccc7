/*
 * Two salutation choices for adults, each holding a title resource and a query resource. Lookups
 * convert between a shown title, a query string and a list position. getFilters yields titles in
 * declaration order, so its list index equals the index getPositionByQuery returns. Unmatched
 * lookups fall back differently: null for a title, 0 for a position, MAN's title for a query.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum GenderAdults {
    MAN(R.string.gender_mr, R.string.enum_gender_mr),
    WOMAN(R.string.gender_ms, R.string.enum_gender_ms);

    private int title;
    private int titleForQuery;

    GenderAdults(int title, int titleForQuery) {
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
        for (int i = 0; i < GenderAdults.values().length; i++) {
            filters.add(context.getString(GenderAdults.values()[i].title));
        }
        return filters;
    }

    /**
     * title must be non-null, because equals is called on it. The titleForQuery != 0 guard skips
     * constants without a query resource, and neither constant here lacks one.
     */
    public static String getFilterForQuery(Context context, String title) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if (title.equals(context.getString(GenderAdults.values()[i].title)) && GenderAdults.values()[i].titleForQuery != 0) {
                return context.getString(GenderAdults.values()[i].titleForQuery);
            }
        }
        return null;
    }

    /**
     * A null genderFilter matches nothing, because equals(null) is false, and the method returns
     * position 0.
     */
    public static int getPositionByQuery(Context context, String genderFilter) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if (GenderAdults.values()[i].titleForQuery != 0 && context.getString(GenderAdults.values()[i].titleForQuery).equals(genderFilter)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An unknown or null query returns MAN's title, which looks the same as a real MAN match.
     */
    public static String getTitleByQuery(Context context, String genderFilter) {
        for (int i = 0; i < GenderAdults.values().length; i++) {
            if (GenderAdults.values()[i].titleForQuery != 0 && context.getString(GenderAdults.values()[i].titleForQuery).equals(genderFilter)) {
                return context.getString(values()[i].title);
            }
        }
        return GenderAdults.MAN.getTitle(context);
    }
}
