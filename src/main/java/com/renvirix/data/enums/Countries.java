/*
 * Converts between localized country titles and query values in both directions, using the two
 * resources each constant holds. Null or empty input yields an empty string. A non-empty value
 * that matches nothing falls back to AUSTRIA.
 */
package com.renvirix.data.enums;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.R;

public enum Countries {
    AUSTRIA(R.string.country_austria, R.string.enum_country_austria),
    GERMANY(R.string.country_germany, R.string.enum_country_germany),
    SWITZERLAND(R.string.country_switzerland, R.string.enum_country_switzerland);

    private int title;
    private int titleForQuery;

    Countries(int title, int titleForQuery) {
        this.title = title;
        this.titleForQuery = titleForQuery;
    }

    public String getTitle(Context context) {
        return context.getString(this.title);
    }

    public String getTitleForQuery(Context context) {
        return context.getString(this.titleForQuery);
    }

    public static String getQueryByTitle(Context context, String title) {
        // The empty check runs first, so a null or "" title returns "" rather than AUSTRIA's
        // query.
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        for (int i = 0; i < Countries.values().length; i++) {
            if (context.getString(Countries.values()[i].title).equals(title)) {
                return context.getString(values()[i].titleForQuery);
            }
        }
        return Countries.AUSTRIA.getTitleForQuery(context);
    }

    public static String getTitleByQuery(Context context, String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        // Mirror of getQueryByTitle: it compares against query strings and returns the matching
        // title. So getTitleByQuery(getQueryByTitle(t)) gives back t for any known title.
        for (int i = 0; i < Countries.values().length; i++) {
            if (context.getString(Countries.values()[i].titleForQuery).equals(query)) {
                return context.getString(values()[i].title);
            }
        }
        return Countries.AUSTRIA.getTitle(context);
    }

}
