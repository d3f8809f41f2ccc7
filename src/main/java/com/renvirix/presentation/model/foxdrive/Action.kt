package com.renvirix.presentation.model.foxdrive

/**
 * What the user picked in the item action sheet.
 */
enum class Action {
    RENAME, EDIT, DELETE
}
