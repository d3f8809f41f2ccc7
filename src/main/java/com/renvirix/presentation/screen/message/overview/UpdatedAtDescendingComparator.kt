/*
 * Orders message items newest first by comparing their updatedAt values with the arguments
 * swapped.
 */
package com.renvirix.presentation.screen.message.overview

import com.renvirix.data.model.message.MessageInfoItem
import kotlin.comparisons.compareValues

class UpdatedAtDescendingComparator<T> : Comparator<T> {
    /**
     * For updatedAt values 5 and 3, compareValues(3, 5) is negative, so the item with 5 sorts
     * first.
     */
    override fun compare(a: T, b: T) = compareValues((b as MessageInfoItem).updatedAt, (a as MessageInfoItem).updatedAt)
}
