/*
 * Holds each pupil sort order as two string resources: a title shown to the user and the text
 * stored in the database. The lookups convert between the two.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum  PupilSortOrderType {
    BY_FIRST_NAME(R.string.order_by_first_name, R.string.enum_order_by_first_name),
    BY_LAST_NAME(R.string.order_by_last_name, R.string.enum_order_by_last_name);

    private int title;
    private int titleInDB;

    PupilSortOrderType(int title, int titleInDB) {
        this.title = title;
        this.titleInDB = titleInDB;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getTitleInDB(Context context) {
        return context.getString(titleInDB);
    }

    /**
     * getSortOrderTypeByTitle never returns null, so an unmatched title yields BY_FIRST_NAME's
     * database title instead of null.
     */
    public static String getTitleInDbByTitle(Context context, String sortOrderTypeTitle) {
        PupilSortOrderType sortOrderType = PupilSortOrderType.getSortOrderTypeByTitle(context, sortOrderTypeTitle);
        String titleInDb = null;

        if (sortOrderType != null) {
            titleInDb = sortOrderType.getTitleInDB(context);
        }

        return titleInDb;
    }

    /**
     * Case-insensitive match against the localized database text; an unmatched or null value gives
     * BY_FIRST_NAME.
     */
    public static PupilSortOrderType getSortOrderTypeByTitleInDB(Context context, String sortOrderType) {
        for (int i = 0; i < PupilSortOrderType.values().length; i++) {
            if (PupilSortOrderType.values()[i].getTitleInDB(context).equalsIgnoreCase(sortOrderType)) {
                return PupilSortOrderType.values()[i];
            }
        }

        return PupilSortOrderType.BY_FIRST_NAME;
    }

    /**
     * Case-insensitive match against the localized display title; an unmatched or null value gives
     * BY_FIRST_NAME.
     */
    public static PupilSortOrderType getSortOrderTypeByTitle(Context context, String sortOrderType) {
        for (int i = 0; i < PupilSortOrderType.values().length; i++) {
            if (PupilSortOrderType.values()[i].getTitle(context).equalsIgnoreCase(sortOrderType)) {
                return PupilSortOrderType.values()[i];
            }
        }

        return PupilSortOrderType.BY_FIRST_NAME;
    }
}
