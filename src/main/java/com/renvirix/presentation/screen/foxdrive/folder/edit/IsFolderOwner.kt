/*
 * True when the strings at index 0 and 1 are equal; null entries throw.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

internal val IsFolderOwner: (List<Any?>) -> Boolean
    get() = { data -> data[0] as String == data[1] as String }
