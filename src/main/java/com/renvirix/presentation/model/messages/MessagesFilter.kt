package com.renvirix.presentation.model.messages

/**
 * The tab of the messages list. TO_DO, DONE and EVENTS are in tab order (their ordinals are the
 * tab positions); NONE applies no tab condition (search).
 */
enum class MessagesFilter {
    TO_DO, DONE, EVENTS, NONE
}
