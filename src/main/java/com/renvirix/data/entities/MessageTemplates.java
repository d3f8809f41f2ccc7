/*
 * Models a reusable message template made of a topic and body text plus audit fields. Setters let
 * callers fill in topic, content, creator, updater, the active flag and both timestamps on a fresh
 * object. id and version have no setters; within this class only the Parcel constructor assigns
 * them. For transport, writeToParcel emits the fields in a fixed sequence, and CREATOR passes the
 * Parcel to the protected constructor, which must read that exact sequence back.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A saved topic and text for new messages (table MessageTemplates). Parcelable.
 */
public class MessageTemplates implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String topic;
    private String content;

    public MessageTemplates() {
    }

    public String getId() {
        return id;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Stores the caller's Date reference, not a copy, so later changes to that Date object show up
     * in this template.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        // Boolean as one byte: 1 for true, 0 for false. On reading, any nonzero byte counts as
        // true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Both timestamps are written as epoch milliseconds, with -1 marking a null date. The
        // constructor maps -1 back to null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.topic);
        dest.writeString(this.content);
    }

    /**
     * Mirrors writeToParcel position by position. A field added to one method but not the other
     * misaligns topic and content on the next round trip.
     */
    protected MessageTemplates(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.topic = in.readString();
        this.content = in.readString();
    }

    /**
     * The platform calls createFromParcel for single objects and newArray for typed arrays while
     * unparceling.
     */
    public static final Creator<MessageTemplates> CREATOR = new Creator<MessageTemplates>() {
        @Override
        public MessageTemplates createFromParcel(Parcel source) {
            return new MessageTemplates(source);
        }

        @Override
        public MessageTemplates[] newArray(int size) {
            return new MessageTemplates[size];
        }
    };
}
