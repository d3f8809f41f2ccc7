/*
 * True only when index 0 holds true and index 1 is non-null.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

internal val IsAdapterTabsAndTitleInit: (List<Any?>) -> Boolean
    get() = { data -> data[0] as Boolean && data[1] != null }
