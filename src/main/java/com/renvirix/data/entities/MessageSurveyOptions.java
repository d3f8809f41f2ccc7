/*
 * Models one survey option with its text, display order and vote tally, plus the current user's
 * selection flag. setSelected is the only mutator. Instances cross Android component boundaries as
 * a Parcel: writeToParcel flattens the fields into a fixed sequence, and CREATOR hands the Parcel
 * to the protected constructor, which reads that same sequence back. The two methods must
 * therefore keep an identical field order.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One option of a survey message (table MessageSurveyOptions); isSelected is the current
 * user's vote. Parcelable.
 */
public class MessageSurveyOptions implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String messageId;
    /**
     * Vote tally as delivered. setSelected does not touch it, so toggling the local selection
     * leaves this count unchanged.
     */
    private int selectedCount;
    private String optionText;
    private int optionOrder;
    private boolean isSelected;

    public MessageSurveyOptions() {
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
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
        // A boolean goes out as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // A date goes out as epoch milliseconds, with -1 written for null so the reader can
        // restore a missing date as null. For example, 5000 ms is written as 5000, and a null date
        // is written as -1.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.messageId);
        dest.writeInt(this.selectedCount);
        dest.writeString(this.optionText);
        dest.writeInt(this.optionOrder);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * A Parcel carries no field names, only positions. Swapping, adding or skipping a single read
     * here shifts every later value into the wrong field.
     */
    protected MessageSurveyOptions(Parcel in) {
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
        this.selectedCount = in.readInt();
        this.optionText = in.readString();
        this.optionOrder = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract: the platform uses it to rebuild single instances and
     * typed arrays when unparceling.
     */
    public static final Creator<MessageSurveyOptions> CREATOR = new Creator<MessageSurveyOptions>() {
        @Override
        public MessageSurveyOptions createFromParcel(Parcel source) {
            return new MessageSurveyOptions(source);
        }

        @Override
        public MessageSurveyOptions[] newArray(int size) {
            return new MessageSurveyOptions[size];
        }
    };
}
