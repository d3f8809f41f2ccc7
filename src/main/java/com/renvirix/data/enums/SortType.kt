/*
 * Lists the sort orders. fromOrdinal turns a stored index back into a constant.
 */
package com.renvirix.data.enums

enum class SortType {
    NAME_ASCENDING, NAME_DESCENDING, LAST_EDITED_ASCENDING, LAST_EDITED_DESCENDING;

    companion object {

        fun fromOrdinal(ordinal: Int): SortType {
            // Any out-of-range index, such as -1 or 4, falls back to NAME_ASCENDING.
            return if (ordinal < 0 || ordinal > values().lastIndex) NAME_ASCENDING else values()[ordinal]
        }
    }
}
