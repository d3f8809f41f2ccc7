package com.renvirix.data.helpers

import android.content.Context
import android.content.Intent
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.enums.SystemMessageType
import com.renvirix.data.events.ParentTeacherInterviewEvent
import com.renvirix.ui.activities.ChangedPurchasedFeatureActivity_
import com.renvirix.ui.activities.SystemMessageActivity_

/**
 * Helper of the main screen for system messages, which it is not a SystemMessagesHandlerActivity
 * for: the screens showing the messages to show, as that handler opens them, and the parent-teacher
 * interview ones handed to the messages screen.
 */
class SystemMessagesHelper(private val context: Context) {

    /**
     * One screen per notification, critical update or changed plan, in order; all but the first
     * open without animation. The interview messages' ids go out in a sticky
     * ParentTeacherInterviewEvent, even when there are none.
     */
    fun getIntents(messages: List<SystemMessages>): List<Intent> {
        val interviewIds = mutableListOf<String>()
        val intents = messages.mapNotNull { message ->
            when (SystemMessageType.get(message.systemMessageType)) {
                SystemMessageType.NOTIFICATION, SystemMessageType.CRITICAL_UPDATE ->
                    SystemMessageActivity_.intent(context).message(message).get()
                SystemMessageType.PURCHASED_FEATURE_CHANGED ->
                    ChangedPurchasedFeatureActivity_.intent(context).message(message).get()
                SystemMessageType.PARENT_TEACHER_INTERVIEW -> {
                    interviewIds += message.id
                    null
                }
                else -> null
            }
        }
        SchoolFoxApplication.getEventBus().postSticky(ParentTeacherInterviewEvent(interviewIds))
        intents.drop(1).forEach { it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }
        return intents
    }
}
