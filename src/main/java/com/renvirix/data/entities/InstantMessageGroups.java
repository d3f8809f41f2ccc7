/*
 * Holds one answers chat and can be passed between Android components as a Parcelable.
 * writeToParcel flattens every field into a Parcel, and the protected Parcel constructor rebuilds
 * them in the same order; CREATOR is the entry point Android calls. Dates travel as epoch
 * milliseconds, with -1 for null. hasUnread is the only field with a setter.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An answers chat of a message with one pupil's parents (table InstantMessageGroups). Parcelable.
 */
public class InstantMessageGroups implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String messageId;
    private String schoolClassId;
    private String pupilId;
    private String pupilFullName;
    private String lastInstantMessagePreview;
    private String creatorFullName;
    private boolean hasUnread;

    /**
     * Public no-argument constructor. Declaring the Parcel constructor would otherwise leave that
     * one as the only constructor.
     */
    public InstantMessageGroups() {
    }

    public String getId() {
        return id;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilFullName() {
        return pupilFullName;
    }

    public String getLastInstantMessagePreview() {
        return lastInstantMessagePreview;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }

    /**
     * Changes only this in-memory copy; a Parcel already written keeps the old value.
     */
    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeString(this.createdBy);
        dest.writeString(this.updatedBy);
        // Booleans go out as one byte, 1 or 0, because the reader compares the byte with 0.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Example: a createdAt of 1000 ms is written as 1000 and read back as new Date(1000); a
        // null date is written as -1 and read back as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.messageId);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilFullName);
        dest.writeString(this.lastInstantMessagePreview);
        dest.writeString(this.creatorFullName);
        dest.writeByte(this.hasUnread ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the write order. Adding, removing or moving a field in only one of
     * the two methods makes every later field read from the wrong position.
     */
    protected InstantMessageGroups(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.messageId = in.readString();
        this.schoolClassId = in.readString();
        this.pupilId = in.readString();
        this.pupilFullName = in.readString();
        this.lastInstantMessagePreview = in.readString();
        this.creatorFullName = in.readString();
        this.hasUnread = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<InstantMessageGroups> CREATOR = new Creator<InstantMessageGroups>() {
        @Override
        public InstantMessageGroups createFromParcel(Parcel source) {
            return new InstantMessageGroups(source);
        }

        @Override
        public InstantMessageGroups[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new InstantMessageGroups[size];
        }
    };
}
