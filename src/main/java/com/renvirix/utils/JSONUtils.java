package com.renvirix.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide util method for json operations
 */
public final class JSONUtils {
    private static final String TAG = JSONUtils.class.getSimpleName();

    private JSONUtils() {
        // hide constructor.
    }

    /**
     * Get value by its name from json object. In case if there is no such value, return empty string.
     *
     * @param json json object
     * @param name name of value to get from json object
     * @return value from json object or empty string
     */
    public static String getValue(String json, String name) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing key and malformed json both give "", just like a real empty value, so
            // callers cannot tell them apart.
            return jsonObject.has(name) ? jsonObject.getString(name) : "";
        } catch (JSONException e) {
            // Logs the full input text.
            Log.e(TAG, "Wrong json:" + json, e);
            return "";
        }
    }
}
