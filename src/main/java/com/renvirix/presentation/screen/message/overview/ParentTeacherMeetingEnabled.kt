package com.renvirix.presentation.screen.message.overview

import com.renvirix.presentation.model.messages.MessagesFilter

// Expects [enabled flag, current filter]; true only when enabled and the events filter is selected.
internal object ParentTeacherMeetingEnabled : (List<Any?>) -> Boolean {
    /**
     * A list shorter than two, or with other element types, throws instead of returning false.
     */
    override fun invoke(data: List<Any?>): Boolean {
        val booleanValue = data[0] as Boolean
        val filter = data[1] as MessagesFilter
        return booleanValue && filter == MessagesFilter.EVENTS
    }
}
