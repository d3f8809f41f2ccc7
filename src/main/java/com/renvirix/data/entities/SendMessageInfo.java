/*
 * Bundles a message and its attachment list so both can cross screens as one Parcelable.
 * writeToParcel writes the message as a nested Parcelable and then the files as a typed list. The
 * Parcel constructor reads them back in that same order, and the two writes and reads must stay
 * aligned.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A message being composed and its attachments, handed from the composer to recipient choice and
 * notes. Parcelable.
 */
public class SendMessageInfo implements Parcelable {

    public Messages message;
    public List<AttachmentFile> files;

    public SendMessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.message, flags);
        dest.writeTypedList(this.files);
    }

    protected SendMessageInfo(Parcel in) {
        // Passing the Messages class loader lets the nested Parcelable's class be found while
        // unparcelling.
        this.message = in.readParcelable(Messages.class.getClassLoader());
        // AttachmentFile.CREATOR rebuilds each entry; a null files list written by writeTypedList
        // comes back as null, not as an empty list.
        this.files = in.createTypedArrayList(AttachmentFile.CREATOR);
    }

    public static final Creator<SendMessageInfo> CREATOR = new Creator<SendMessageInfo>() {
        @Override
        public SendMessageInfo createFromParcel(Parcel source) {
            return new SendMessageInfo(source);
        }

        @Override
        public SendMessageInfo[] newArray(int size) {
            return new SendMessageInfo[size];
        }
    };
}
