/*
 * Holds one pupil's state for one message and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the protected Parcel
 * constructor reads them back in that order; CREATOR is how Android reaches that constructor.
 * Dates become epoch milliseconds with -1 for null, booleans become single bytes, the recipient
 * arrays go as string arrays and the nullable parent count as a tagged value. Getters cover the
 * signing, attendance and payment fields, and there are no setters.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The state of one pupil for one message (table MessageRelatedPupils): read, signed,
 * attending and paid. userRecipientsIds and userRecipientsNames are parallel arrays. Parcelable.
 */
public class MessageRelatedPupils implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String messageId;
    private String pupilId;
    private String pupilName;
    private String schoolClassId;
    /**
     * isAttending, isPupilAttending and areParentsAttending are three separate flags with their
     * own getters; the class keeps no rule tying them together.
     */
    private boolean isAttending;
    private boolean isCompleted;
    private boolean isRead;
    /**
     * signingDate, signedByUserId and signedByUserName are stored and returned independently, so
     * one can be null while the others are set.
     */
    private Date signingDate;
    private String signedByUserId;
    private String signedByUserName;
    private String[] userRecipientsIds;
    private String[] userRecipientsNames;
    private Date attendanceChangeDate;
    private String attendaceChangedByUserId;
    /**
     * Has no getter but still travels through the Parcel with the other attendance fields.
     */
    private String attendaceChangedByUserName;
    private boolean isPupilAttending;
    private boolean areParentsAttending;
    /**
     * Integer rather than int, so an absent count stays null instead of 0; callers who unbox
     * getNumberAttendingParents must handle null.
     */
    private Integer numberAttendingParents;
    private boolean hasSignature;
    private String createdAsActorType;
    private boolean hasPayment;
    private String paymentType;
    private Date paymentDate;
    private String paymentAcceptedByUserName;

    /**
     * Public no-argument constructor kept beside the protected Parcel one; the fields take their
     * declared defaults.
     */
    public MessageRelatedPupils() {
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public Date getSigningDate() {
        return signingDate;
    }

    public String getSignedByUserId() {
        return signedByUserId;
    }

    public String getSignedByUserName() {
        return signedByUserName;
    }

    /**
     * Returns the array field itself, so a caller that writes into it changes this object. It
     * returns null if the field was never set.
     */
    public String[] getUserRecipientsIds() {
        return userRecipientsIds;
    }

    public String[] getUserRecipientsNames() {
        return userRecipientsNames;
    }

    public Date getAttendanceChangeDate() {
        return attendanceChangeDate;
    }

    public String getAttendaceChangedByUserId() {
        return attendaceChangedByUserId;
    }

    public boolean isPupilAttending() {
        return isPupilAttending;
    }

    public boolean isAreParentsAttending() {
        return areParentsAttending;
    }

    public Integer getNumberAttendingParents() {
        return numberAttendingParents;
    }

    /**
     * The getter is named hasSignature, not isHasSignature, unlike isHasPayment below.
     */
    public boolean hasSignature() {
        return hasSignature;
    }

    public boolean isHasPayment() {
        return hasPayment;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentAcceptedByUserName() {
        return paymentAcceptedByUserName;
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
        // Example: a createdAt of 1600 ms is written as 1600, while null is written as -1 and the
        // constructor maps -1 back to null. Every Date field here follows that rule.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.messageId);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilName);
        dest.writeString(this.schoolClassId);
        dest.writeByte(this.isAttending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeLong(this.signingDate != null ? this.signingDate.getTime() : -1);
        dest.writeString(this.signedByUserId);
        dest.writeString(this.signedByUserName);
        // writeStringArray writes a length, or -1 for a null array, so createStringArray gives
        // null for null and a new array otherwise.
        dest.writeStringArray(this.userRecipientsIds);
        dest.writeStringArray(this.userRecipientsNames);
        dest.writeLong(this.attendanceChangeDate != null ? this.attendanceChangeDate.getTime() : -1);
        dest.writeString(this.attendaceChangedByUserId);
        dest.writeString(this.attendaceChangedByUserName);
        dest.writeByte(this.isPupilAttending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.areParentsAttending ? (byte) 1 : (byte) 0);
        // writeValue tags the value's type, so a null Integer survives the trip. readValue returns
        // Object, hence the cast back to Integer.
        dest.writeValue(this.numberAttendingParents);
        dest.writeByte(this.hasSignature ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdAsActorType);
        dest.writeByte(this.hasPayment ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentType);
        dest.writeLong(this.paymentDate != null ? this.paymentDate.getTime() : -1);
        dest.writeString(this.paymentAcceptedByUserName);
    }

    /**
     * Every read must match writeToParcel in order and type, field by field. A field inserted in
     * only one method shifts all later reads, and the byte, long and string readers then misread
     * the data.
     */
    protected MessageRelatedPupils(Parcel in) {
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
        this.pupilId = in.readString();
        this.pupilName = in.readString();
        this.schoolClassId = in.readString();
        this.isAttending = in.readByte() != 0;
        this.isCompleted = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        long tmpSigningDate = in.readLong();
        this.signingDate = tmpSigningDate == -1 ? null : new Date(tmpSigningDate);
        this.signedByUserId = in.readString();
        this.signedByUserName = in.readString();
        // Each array read consumes its length first, so these two reads must stay in the order of
        // the writes.
        this.userRecipientsIds = in.createStringArray();
        this.userRecipientsNames = in.createStringArray();
        long tmpAttendanceChangeDate = in.readLong();
        this.attendanceChangeDate = tmpAttendanceChangeDate == -1 ? null : new Date(tmpAttendanceChangeDate);
        this.attendaceChangedByUserId = in.readString();
        this.attendaceChangedByUserName = in.readString();
        this.isPupilAttending = in.readByte() != 0;
        this.areParentsAttending = in.readByte() != 0;
        this.numberAttendingParents = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasSignature = in.readByte() != 0;
        this.createdAsActorType = in.readString();
        this.hasPayment = in.readByte() != 0;
        this.paymentType = in.readString();
        long tmpPaymentDate = in.readLong();
        this.paymentDate = tmpPaymentDate == -1 ? null : new Date(tmpPaymentDate);
        this.paymentAcceptedByUserName = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR, so it must stay public, static and final
     * under this name.
     */
    public static final Creator<MessageRelatedPupils> CREATOR = new Creator<MessageRelatedPupils>() {
        @Override
        public MessageRelatedPupils createFromParcel(Parcel source) {
            return new MessageRelatedPupils(source);
        }

        @Override
        public MessageRelatedPupils[] newArray(int size) {
            // Returns a new array of the given length with every slot null.
            return new MessageRelatedPupils[size];
        }
    };
}
