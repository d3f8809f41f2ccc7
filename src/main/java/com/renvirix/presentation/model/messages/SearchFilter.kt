package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * The filter of a message search with its label. The ordinals are the ids of the filter list and
 * of the search result extra; NONE means no filter.
 */
enum class SearchFilter(@StringRes val title: Int) {
    NONE(R.string.filter_dates_all),
    TODAY(R.string.filter_dates_today),
    DAYS_7(R.string.filter_dates_7_days),
    DAYS_30(R.string.filter_dates_30_days),
    ABSENCES(R.string.absences)
}
