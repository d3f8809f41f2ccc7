/*
 * Carries a video-conference reference as a Parcelable, writing four strings in an order that the
 * CREATOR reads back identically.
 */
package com.renvirix.presentation.model.meeting

import android.os.Parcel
import android.os.Parcelable

data class VideoConferenceData(
    val id: String,
    val type: VideoConferenceType,
    val senderName: String = "",
    val pupilId: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoConferenceData> {
        override fun createFromParcel(source: Parcel): VideoConferenceData {
            // The read order must match writeToParcel; only pupilId may come back null, and the
            // others throw.
            return VideoConferenceData(source.readString()!!, VideoConferenceType.valueOf(source.readString()!!), source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<VideoConferenceData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The type is stored by enum name, so valueOf throws on read if that name no longer
        // exists.
        parcel.writeString(type.name)
        parcel.writeString(senderName)
        parcel.writeString(pupilId)
    }
}
