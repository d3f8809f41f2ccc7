package com.renvirix.data.model.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the messages screen opens on arrival (from a push or a link): the message, its answer chat
 * group and whether to show its attendance list.
 */
@Parcelize
data class MessagesParams(
    val messageId: String? = null,
    val instantMessageGroupId: String? = null,
    val needOpenAttendanceList: Boolean = false
) : Parcelable
