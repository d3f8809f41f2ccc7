package com.renvirix.presentation.model.main

import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.model.message.MessagesParams

/**
 * Where a push or link leads inside the main screen: a message or a discussion, in the class
 * classId, for the pupil pupilId (empty for a teacher).
 */
data class PushIntent(
    val messagesParams: MessagesParams?,
    val discussionParams: DiscussionParams?,
    val classId: String?,
    val pupilId: String?
)
