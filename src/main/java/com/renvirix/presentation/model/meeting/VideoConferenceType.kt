package com.renvirix.presentation.model.meeting

/**
 * What a video conference belongs to: a message (video lesson), a discussion or a meeting.
 */
enum class VideoConferenceType {
    MESSAGE,
    DISCUSSION,
    MEETING
}
