/*
 * Holds one message's summary as a mostly read-only value: identifiers, topic, names, type,
 * optional dates, status flags, counters, recipient data and payment details kept as nullable
 * strings.
 */
package com.renvirix.data.model.message

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import java.util.Date

/**
 * Callers must pass id, schoolClassId, topic, pupilName, messageType, startDate, endDate,
 * createdAt, updatedAt, isParent and recipientName; startDate and endDate may be null but have no
 * default. The rest default to false, zero, empty strings, null, TEACHERS or PARTICIPANTS.
 * isEventsShown and numberPayments are var, and they are part of the generated equals, hashCode
 * and copy. Changing either one after construction therefore changes equality and the hash.
 */
data class MessageInfoItem(
    val id: String,
    val schoolClassId: String,
    val topic: String,
    val pupilName: String,
    val messageType: String,
    val dueDate: Date? = null,
    val startDate: Date?,
    val endDate: Date?,
    val newTime: Date? = null,
    val isRead: Boolean = false,
    val isOwned: Boolean = false,
    val createdAt: Date,
    val updatedAt: Date,
    val isDone: Boolean = false,
    val isSigned: Boolean = false,
    val isHasUnreadInstantMessages: Boolean = false,
    val instantMessagesCount: Int = 0,
    val recipientsType: String = "",
    val numberSigned: Int = 0,
    val recipientsCount: Int = 0,
    val numberAttendingParents: Int = 0,
    val numberAttendingPupils: Int = 0,
    val isAttending: Boolean = false,
    val content: String = "",
    val senderName: String = "",
    val isParent: Boolean,
    val organizationEmployeesType: OrganizationEmployeesType = OrganizationEmployeesType.TEACHERS,
    val organizationParticipantsType: OrganizationParticipantsType = OrganizationParticipantsType.PARTICIPANTS,
    val isVideoConference: Boolean = false,
    var isEventsShown: Boolean = false,
    val recipientName: String,
    var numberPayments: Int = 0,
    val paymentAmountPerPupil: String? = null,
    val paymentCurrencyType: String? = null,
    val paymentOptions: String? = null,
    val isPaid: Boolean = false
)
