/*
 * Function giving true when a string has at least one non-whitespace character.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.arch.core.util.Function

class IsNotBlankMapper : Function<String, Boolean> {
    override fun apply(input: String): Boolean {
        return input.isNotBlank()
    }
}
