/*
 * Maps each MessageTemplate onto the MessageType of the same name. Any other template becomes
 * UNDEFINED. JvmName sets the class name Java callers use.
 */
@file:JvmName("MessageTypeKt")

package com.renvirix.data.enums

fun MessageTemplate.toMessageType(): MessageType {
    return when (this) {
        MessageTemplate.ABSENCE -> MessageType.ABSENCE
        MessageTemplate.EMERGENCY -> MessageType.EMERGENCY
        MessageTemplate.EVENT -> MessageType.EVENT
        MessageTemplate.SURVEY -> MessageType.SURVEY
        MessageTemplate.MEETING -> MessageType.MEETING
        MessageTemplate.PAYMENT -> MessageType.PAYMENT
        else -> MessageType.UNDEFINED
    }
}
