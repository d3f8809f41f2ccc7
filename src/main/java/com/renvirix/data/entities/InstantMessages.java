/*
 * Holds one answer of an answers chat and travels between Android components as a Parcelable.
 * writeToParcel writes each field, and the protected Parcel constructor reads them back in the
 * same sequence; Android uses CREATOR to rebuild objects. There are no setters, so a received copy
 * can only be read.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One answer in an answers chat of a message (table InstantMessages). Parcelable.
 */
public class InstantMessages implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String messageId;
    private String instantMessageGroupId;
    private String schoolClassId;
    private String pupilId;
    private String pupilFullName;
    private String creatorFullName;
    private String content;
    /**
     * isIncoming() returns this field. It is false unless filled, and it travels as the last byte
     * of the Parcel.
     */
    private boolean isIncoming;

    /**
     * Kept so the class still has a public no-argument constructor next to the protected Parcel
     * one.
     */
    public InstantMessages() {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getPupilFullName() {
        return pupilFullName;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public String getContent() {
        return content;
    }

    public boolean isIncoming() {
        return isIncoming;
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
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Dates go out as epoch milliseconds, with -1 written for null. A date of 5000 ms is
        // written as 5000 and read back as new Date(5000).
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.messageId);
        dest.writeString(this.instantMessageGroupId);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilFullName);
        dest.writeString(this.creatorFullName);
        dest.writeString(this.content);
        dest.writeByte(this.isIncoming ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the same order as writeToParcel, and both methods change together. A Parcel
     * carries no field names, so one shifted read puts every later value into the wrong field.
     */
    protected InstantMessages(Parcel in) {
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
        this.instantMessageGroupId = in.readString();
        this.schoolClassId = in.readString();
        this.pupilId = in.readString();
        this.pupilFullName = in.readString();
        this.creatorFullName = in.readString();
        this.content = in.readString();
        this.isIncoming = in.readByte() != 0;
    }

    /**
     * Android finds this field by its exact name and its public static form; renaming or hiding it
     * stops unparcelling.
     */
    public static final Creator<InstantMessages> CREATOR = new Creator<InstantMessages>() {
        @Override
        public InstantMessages createFromParcel(Parcel source) {
            return new InstantMessages(source);
        }

        @Override
        public InstantMessages[] newArray(int size) {
            return new InstantMessages[size];
        }
    };
}
