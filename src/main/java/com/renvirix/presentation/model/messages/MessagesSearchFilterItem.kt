/*
 * One search filter option whose checked state is changed in place.
 */
package com.renvirix.presentation.model.messages

data class MessagesSearchFilterItem(
    val id: Int,
    val title: Int,
    var isChecked: Boolean = false
)
