/*
 * Function giving true for any non-null string, including empty or blank ones.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function

class IsNotNullMapper : Function<String?, Boolean> {
    override fun apply(input: String?): Boolean {
        return input != null
    }
}
