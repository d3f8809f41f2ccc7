/*
 * Pairs each relationship with a display title resource and a query title resource.
 * getQueryByTitle turns a title the user picked into the text used for queries.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum Relationships {
    MOTHER(R.string.relationship_mother, R.string.enum_relationship_mother),
    FATHER(R.string.relationship_father, R.string.enum_relationship_father),
    OTHER(R.string.relationship_other, R.string.enum_relationship_other);

    private int title;
    private int titleForQuery;

    Relationships(int title, int titleForQuery) {
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public String getTitleForQuery(Context context) {
        return context.getString(titleForQuery);
    }

    /**
     * Exact, case-sensitive match against the localized display title; a null or unmatched title
     * gives MOTHER's query text.
     */
    public static String getQueryByTitle(Context context, String title) {
        for (int i = 0; i < Relationships.values().length; i++) {
            if (context.getString(Relationships.values()[i].title).equals(title)) {
                return context.getString(Relationships.values()[i].titleForQuery);
            }
        }

        return Relationships.MOTHER.getTitleForQuery(context);
    }
}
