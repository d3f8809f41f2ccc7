/*
 * Parcelable bundle naming a message, its pupil, school and template, with parceling generated by
 * @Parcelize.
 */
package com.renvirix.presentation.model.messages

import android.os.Parcelable
import com.renvirix.data.enums.MessageTemplate
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDetailsData(
    val id: String,
    val pupilId: String,
    val schoolId: String,
    val type: MessageTemplate
) : Parcelable
