/*
 * Maps a day-of-week number to its localized name from string resources, with Monday as 1 through
 * Sunday as 7.
 */
package com.renvirix.common.extension

import android.content.Context
import com.renvirix.R

class StringUtils {
    companion object {
        fun converterDayOfWeekToString(context: Context, dayOfWeek: Int): String {
            // Any value outside 1..7, such as 0 or 8, yields an empty string instead of throwing,
            // so callers must handle a blank name.
            return when (dayOfWeek) {
                1 -> context.getString(R.string.day_name_monday)
                2 -> context.getString(R.string.day_name_tuesday)
                3 -> context.getString(R.string.day_name_wednesday)
                4 -> context.getString(R.string.day_name_thursday)
                5 -> context.getString(R.string.day_name_friday)
                6 -> context.getString(R.string.day_name_saturday)
                7 -> context.getString(R.string.day_name_sunday)
                else -> ""
            }
        }
    }
}
