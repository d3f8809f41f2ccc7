/*
 * Pairs each confirmation answer with a display-title resource and a query-value resource, and
 * turns a shown title back into its query string.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum Confirmation {
    TRUE(R.string.confirmation_true, R.string.enum_confirmation_true),
    FALSE(R.string.confirmation_false, R.string.enum_confirmation_false);

    private int title;
    private int titleForQuery;

    Confirmation(int title, int titleForQuery) {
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
     * Returns the query value for the given title, or the query of TRUE if no title matches.
     */
    public static String getQueryByTitle(Context context, String title) {
        // Matching is exact against the title localized by the current Context. A title made under
        // another locale, or a null title, matches nothing and so takes the fallback.
        for (int i = 0; i < Confirmation.values().length; i++) {
            if (context.getString(Confirmation.values()[i].title).equals(title)) {
                return context.getString(values()[i].titleForQuery);
            }
        }
        return TRUE.getTitleForQuery(context);
    }
}
