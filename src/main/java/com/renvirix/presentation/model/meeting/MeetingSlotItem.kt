/*
 * Holds one meeting time slot with its date range and selection flags.
 */
package com.renvirix.presentation.model.meeting

import java.util.Date

data class MeetingSlotItem(
    val id: String,
    val startDate: Date,
    val endDate: Date,
    val enabled: Boolean,
    val checked: Boolean
)
