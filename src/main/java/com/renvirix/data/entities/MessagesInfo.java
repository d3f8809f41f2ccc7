/*
 * Bundles a Messages object with its attachment list, two flags and a recipients-type string so
 * they can pass through an Android Parcel together. Values are set through setters after the
 * no-argument constructor. The Parcel constructor must read fields in the order writeToParcel
 * writes them.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessagesInfo implements Parcelable {

    public static final String SINGLE_RECIPIENTS_FLAG = "Single";
    public static final String ALL_RECIPIENTS_FLAG = "All";
    public static final String NOT_ALL_RECIPIENTS_FLAG = "NotAll";

    private Messages message;
    private List<AttachmentFile> files;
    private boolean reloadSingleMessage;
    /**
     * Stored separately from files. Nothing here derives it from the list or keeps the two in
     * step.
     */
    private boolean hasFiles;
    private String recipientsType;

    public static final Creator<MessagesInfo> CREATOR = new Creator<MessagesInfo>() {
        @Override
        public MessagesInfo createFromParcel(Parcel in) {
            return new MessagesInfo(in);
        }

        @Override
        public MessagesInfo[] newArray(int size) {
            return new MessagesInfo[size];
        }
    };

    public Messages getMessage() {
        return message;
    }

    public void setMessage(Messages message) {
        this.message = message;
    }

    public boolean isHasFiles() {
        return hasFiles;
    }

    public void setHasFiles(boolean hasFiles) {
        this.hasFiles = hasFiles;
    }

    public List<AttachmentFile> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentFile> files) {
        this.files = files;
    }

    public boolean isReloadSingleMessage() {
        return reloadSingleMessage;
    }

    public void setReloadSingleMessage(boolean reloadSingleMessage) {
        this.reloadSingleMessage = reloadSingleMessage;
    }

    public String getRecipientsType() {
        return recipientsType;
    }

    public void setRecipientsType(String recipientsType) {
        this.recipientsType = recipientsType;
    }

    public MessagesInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name along with the object, so a null message comes
        // back null. Messages must itself implement Parcelable.
        dest.writeParcelable(message, flags);
        // A null list is written as length -1, and createTypedArrayList turns that back into null,
        // so null and empty lists stay distinct.
        dest.writeTypedList(files);
        dest.writeByte(reloadSingleMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(hasFiles ? (byte) 1 : (byte) 0);
        dest.writeString(recipientsType);
    }

    protected MessagesInfo(Parcel in) {
        message = in.readParcelable(Messages.class.getClassLoader());
        files = in.createTypedArrayList(AttachmentFile.CREATOR);
        reloadSingleMessage = in.readByte() != 0;
        hasFiles = in.readByte() != 0;
        recipientsType = in.readString();
    }
}
