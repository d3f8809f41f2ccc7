package com.renvirix.presentation.model.participants

import com.renvirix.data.entities.Person

/**
 * A person in a recipients or participants list: whether it is checked, whether it may be
 * changed, and how many parents it reaches (the SMS count of an emergency message).
 */
data class SelectableParticipant(
    val person: Person,
    var checked: Boolean,
    val isEnabled: Boolean,
    val parentsCount: Int = 0
)
