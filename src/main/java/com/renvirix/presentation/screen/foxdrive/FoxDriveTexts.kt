/*
 * Maps a sort order to the string resource of its title and turns storage figures into display
 * text for the folder screens.
 */
package com.renvirix.presentation.screen.foxdrive

import android.content.Context
import com.renvirix.R
import com.renvirix.data.enums.SortType

/**
 * What the folder screens show of the sort order and the storage use.
 */
internal fun SortType.title(): Int = when (this) {
    // The when has no else, so it compiles only while these four cases cover SortType; a new order
    // needs a title here.
    SortType.NAME_ASCENDING -> R.string.fox_drive_sort_name_ascending
    SortType.NAME_DESCENDING -> R.string.fox_drive_sort_name_descending
    SortType.LAST_EDITED_ASCENDING -> R.string.fox_drive_sort_last_edited_ascending
    SortType.LAST_EDITED_DESCENDING -> R.string.fox_drive_sort_last_edited_descending
}

/**
 * Unlimited plans show only the used amount, while limited ones show used and max.
 */
internal fun BaseFoxDriveViewModel.StorageSize.text(context: Context): String =
    if (hasInfiniteSize) context.getString(R.string.fox_drive_storage_unlimited, usedSizeInGb)
    else context.getString(R.string.fox_drive_storage, usedSizeInGb, maxSizeInGb)
