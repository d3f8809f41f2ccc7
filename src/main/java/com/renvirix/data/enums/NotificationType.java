/*
 * Pairs each notification type with a title string resource and a topic string resource.
 * getTypeByName turns an incoming type name back into a constant by comparing it with each
 * localized title, so matching depends on the device's string resources.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum NotificationType {
    GENERAL(R.string.notification_type_general, R.string.notification_topic_general),
    NEW_MESSAGE(R.string.notification_type_new_message, R.string.notification_topic_new_message),
    SIGNATURE_REMINDER(R.string.notification_type_signature_reminder, R.string.notification_topic_reminder),
    ALL_SIGNED(R.string.notification_type_all_signed, R.string.notification_topic_all_signed),
    EVENT(R.string.notification_type_event, R.string.notification_topic_event),
    CHANGED_MESSAGE(R.string.notification_type_changed_message, R.string.notification_changed_message),
    ATTENDANCE_CHANGED(R.string.notification_type_changed_attendance, R.string.notification_changed_attendance),
    /**
     * The topic id is 0 here, so getTopic should not be called for RECIPIENT_READ.
     */
    RECIPIENT_READ(R.string.notification_type_recipient_read, 0),
    CO_USER_SIGNED(R.string.notification_type_co_user_signed, R.string.notification_co_user_signed),
    NEW_INSTANT_MESSAGE(R.string.notification_type_new_instant_message, R.string.notification_new_instant_message),
    NEW_SYSTEM_MESSAGE(R.string.notification_type_new_system_message, R.string.notification_new_system_message),
    PARENT_TEACHER_MEETING(R.string.notification_type_parent_teacher_meeting, R.string.parent_teacher_meeting),
    DISCUSSION_NEW_MESSAGE(R.string.notification_type_discussion_new_message, R.string.notification_discussion_new_message),
    DISCUSSION_NEW_ATTACHMENT(R.string.notification_type_discussion_new_attachment, R.string.notification_discussion_new_attachment),
    PUSH_PAYMENT_MARKED_PAID(R.string.notification_type_payment_marked_as_paid, R.string.notification_payment_marked_as_paid),
    PUSH_PAYMENT_MARKED_NOT_PAID(R.string.notification_type_payment_marked_as_not_paid, R.string.notification_payment_marked_as_not_paid),
    PUSH_PAYMENT_REMINDER(R.string.notification_type_payment_reminder, R.string.notification_payment_reminder);

    private final int titleRes;
    private final int topic;

    NotificationType(int titleRes, int topic) {
        this.titleRes = titleRes;
        this.topic = topic;
    }

    public String getTitle(Context context) {
     return context.getString(titleRes);
    }

    public String getTopic(Context context) {
        return context.getString(topic);
    }

    /**
     * The comparison is case-insensitive against the title in the current locale, and the first
     * constant in declaration order wins. A null or unmatched name returns NEW_MESSAGE rather than
     * null, so callers cannot tell an unknown type from a real new message.
     */
    public static NotificationType getTypeByName(Context context, String name) {
        for (NotificationType type : NotificationType.values()) {
            if (type.getTitle(context).equalsIgnoreCase(name)) {
                return type;
            }
        }

        return NEW_MESSAGE;
    }
}
