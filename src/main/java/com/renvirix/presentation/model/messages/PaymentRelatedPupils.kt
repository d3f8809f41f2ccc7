package com.renvirix.presentation.model.messages

import java.util.Date

/**
 * One pupil's row in a payment's checklist: whether and how the payment was received, and whether
 * the row may be changed (payment open, and the message is the user's own or not private).
 */
data class PaymentRelatedPupils(
    val pupilId: String,
    val pupilName: String?,
    val hasPayment: Boolean,
    val paymentDate: Date?,
    val paymentType: String?,
    val paymentIsClosed: Boolean,
    val isMessageCreator: Boolean,
    val messageIsPrivate: Boolean
)
