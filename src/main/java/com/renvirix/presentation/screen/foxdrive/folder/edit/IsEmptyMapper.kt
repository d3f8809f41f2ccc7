/*
 * Function that maps any list to true exactly when it has no elements.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function

class IsEmptyMapper : Function<List<*>, Boolean> {
    override fun apply(input: List<*>): Boolean {
        return input.isEmpty()
    }
}
