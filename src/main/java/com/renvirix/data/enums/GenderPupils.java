/*
 * Two gender choices for pupils, each holding a title resource and a query resource, with no ALL
 * entry. Lookups convert between a shown title, a query string and a list position in declaration
 * order. The index from getFilters matches getPositionByQuery. Misses give null for a title, 0 for
 * a position and MAN's title for a query.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum GenderPupils {
    MAN(R.string.gender_boy, R.string.enum_gender_boy),
    WOMAN(R.string.gender_girl, R.string.enum_gender_girl);

    private int title;
    private int titleForQuery;

    GenderPupils(int title, int titleForQuery) {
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
        for (int i = 0; i < GenderPupils.values().length; i++) {
            filters.add(context.getString(GenderPupils.values()[i].title));
        }
        return filters;
    }

    /**
     * title must be non-null, because equals is called on it. A title matching neither constant
     * returns null.
     */
    public static String getFilterForQuery(Context context, String title) {
        for (int i = 0; i < GenderPupils.values().length; i++) {
            if (title.equals(context.getString(GenderPupils.values()[i].title)) && GenderPupils.values()[i].titleForQuery != 0) {
                return context.getString(GenderPupils.values()[i].titleForQuery);
            }
        }
        return null;
    }

    /**
     * A null or unknown query returns 0, which is also MAN's real position, so a miss cannot be
     * told from a MAN match.
     */
    public static int getPositionByQuery(Context context, String genderFilter) {
        for (int i = 0; i < GenderPupils.values().length; i++) {
            if (GenderPupils.values()[i].titleForQuery != 0 && context.getString(GenderPupils.values()[i].titleForQuery).equals(genderFilter)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Falls back to MAN's title for any unmatched query, including null.
     */
    public static String getTitleByQuery(Context context, String genderFilter) {
        for (int i = 0; i < GenderPupils.values().length; i++) {
            if (GenderPupils.values()[i].titleForQuery != 0 && context.getString(GenderPupils.values()[i].titleForQuery).equals(genderFilter)) {
                return context.getString(values()[i].title);
            }
        }
        return GenderPupils.MAN.getTitle(context);
    }
}
