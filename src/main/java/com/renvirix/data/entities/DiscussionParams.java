/*
 * Carries a discussion id and a new-file flag between components as a Parcelable; both fields are
 * final and set once.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DiscussionParams implements Parcelable {

    private final String discussionId;
    private final boolean isNewFile;

    public DiscussionParams(@NonNull String discussionId, boolean isNewFile) {
        this.discussionId = discussionId;
        this.isNewFile = isNewFile;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public boolean isNewFile() {
        return isNewFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discussionId);
        // The flag is written as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.isNewFile ? 1 : 0));
    }

    /**
     * This constructor is private, so instances built from a Parcel come only through CREATOR; it
     * can assign the final fields because it is a constructor.
     */
    private DiscussionParams(Parcel in) {
        this.discussionId = in.readString();
        this.isNewFile = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DiscussionParams> CREATOR = new Parcelable.Creator<DiscussionParams>() {
        @Override
        public DiscussionParams createFromParcel(Parcel source) {
            return new DiscussionParams(source);
        }

        @Override
        public DiscussionParams[] newArray(int size) {
            return new DiscussionParams[size];
        }
    };
}
