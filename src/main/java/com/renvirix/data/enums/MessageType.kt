/*
 * Lets the enum travel inside a Parcel by writing only its constant name. Reading it back uses
 * valueOf, which throws if the name is unknown or the string is null.
 */
package com.renvirix.data.enums

import android.os.Parcel
import android.os.Parcelable

enum class MessageType : Parcelable {
    ABSENCE,
    EMERGENCY,
    EVENT,
    SURVEY,
    UNDEFINED,
    MEETING,
    PAYMENT;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageType> = object : Parcelable.Creator<MessageType> {
            override fun createFromParcel(parcel: Parcel) = MessageType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MessageType>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
