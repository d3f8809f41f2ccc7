/*
 * Holds one message as a single flat set of fields: type, topic, text, several dates, recipient
 * and pupil data, reader state, counters, invitation limits, signature details and payment
 * details. Getters and setters cover only part of them. Two helpers derive values. getChanges
 * re-parses messageProperties on each call and turns its Changes array into MessageChange objects.
 * getAppointmentsDate returns the first non-null date from a fixed fallback chain. writeToParcel
 * and the protected Parcel constructor mirror each other field by field, with CREATOR linking
 * them, so a new field must go in at the same position in both.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvirix.data.MessageChange;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of any type (table Messages). messageProperties is a JSON object text; its
 * "Changes" array holds the edit notes ({"Date", "Text"} each). Parcelable.
 */
public class Messages implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A free-form string; nothing in this class checks it against a fixed set of values.
     */
    private String messageType;
    private String topic;
    private Date dueDate;
    private Date startDate;
    private Date endDate;
    private Date oldTime;
    private Date newTime;
    private String schoolClassId;
    private String content;
    private boolean isCompletedBySender;
    private int recipientsCount;
    private String recipientsType;
    /**
     * Raw JSON text. The class never caches a parsed form, so each call to
     * getMessagePropertiesAsJSON or getChanges builds a fresh JSONObject from it.
     */
    private String messageProperties;
    private String pupilId;
    private String pupilName;
    private String pupilNameForParent;
    private int numberSigned;
    private int numberAttending;
    private boolean isDone;
    private boolean isOwned;
    private boolean isRead;
    private boolean isSigned;
    private boolean isAttending;
    private Date eventDate;
    private String senderName;
    private int instantMessagesCount;
    private boolean instantMessagesAllowed;
    private boolean hasUnreadInstantMessages;
    private boolean allowMultipleSurveyOptions;
    private boolean arePupilsInvited;
    /**
     * A boxed Integer, unlike the int counters, so it can be null. It is parceled with
     * writeValue/readValue, which carry the null through.
     */
    private Integer maxPupilParticipants;
    private Date pupilRegistratioOpenUntil;
    private boolean areParentsInvited;
    private Integer maxParentParticipants;
    private Date parentRegistratioOpenUntil;
    private int numberAttendingPupils;
    private int numberAttendingParents;
    private boolean signatureRequired;
    private boolean hasSignature;
    private String createdAsActorType;
    private boolean allDayEvent;
    private boolean isPrivate;
    private boolean isVideoConference;
    private String signedByUserName;
    private Date signingDate;
    private String recipientName;
    private int numberPayments;
    /**
     * Held as a String, so this class does no numeric parsing or rounding of the amount.
     */
    private String paymentAmountPerPupil;
    /**
     * Reached through getPaymentCurrencyType/setPaymentCurrencyType; no accessor uses this field's
     * own name.
     */
    private String paymentCurrency;
    private String paymentOptions;
    private boolean isPaid;
    private boolean paymentClosed;
    private String paymentOrderId;

    /**
     * Leaves every field at its declared default: false, 0 or null, and the active flag true. The
     * Parcel constructor is the other way to build an instance.
     */
    public Messages() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getNewTime() {
        return newTime;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public int getNumberSigned() {
        return numberSigned;
    }

    public int getRecipientsCount() {
        return recipientsCount;
    }

    public int getNumberAttendingParents() {
        return numberAttendingParents;
    }

    public int getNumberAttendingPupils() {
        return numberAttendingPupils;
    }

    public int getNumberPayments() {
        return numberPayments;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getId() {
        return id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsCompletedBySender(boolean isCompletedBySender) {
        this.isCompletedBySender = isCompletedBySender;
    }

    public String getRecipientsType() {
        return recipientsType;
    }

    public void setRecipientsType(String recipientsType) {
        this.recipientsType = recipientsType;
    }

    /**
     * Accepts any string without checking it. Malformed JSON surfaces only later, as a
     * JSONException from getMessagePropertiesAsJSON or a null from getChanges.
     */
    public void setMessageProperties(String messageProperties) {
        this.messageProperties = messageProperties;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }

    public String getPupilNameForParent() {
        return pupilNameForParent;
    }

    public boolean isOwned() {
        return isOwned;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getInstantMessagesCount() {
        return instantMessagesCount;
    }

    public boolean isInstantMessagesAllowed() {
        return instantMessagesAllowed;
    }

    public void setInstantMessagesAllowed(boolean instantMessagesAllowed) {
        this.instantMessagesAllowed = instantMessagesAllowed;
    }

    public boolean isHasUnreadInstantMessages() {
        return hasUnreadInstantMessages;
    }

    public boolean isAllowMultipleSurveyOptions() {
        return allowMultipleSurveyOptions;
    }

    public boolean isArePupilsInvited() {
        return arePupilsInvited;
    }

    public void setArePupilsInvited(boolean arePupilsInvited) {
        this.arePupilsInvited = arePupilsInvited;
    }

    public boolean isAreParentsInvited() {
        return areParentsInvited;
    }

    public void setAreParentsInvited(boolean areParentsInvited) {
        this.areParentsInvited = areParentsInvited;
    }

    /**
     * May return null; unboxing the result into an int without a check throws a
     * NullPointerException.
     */
    public Integer getMaxPupilParticipants() {
        return maxPupilParticipants;
    }

    public void setMaxPupilParticipants(Integer maxPupilParticipants) {
        this.maxPupilParticipants = maxPupilParticipants;
    }

    /**
     * Same nullability as the pupil limit: null must be handled before unboxing.
     */
    public Integer getMaxParentParticipants() {
        return maxParentParticipants;
    }

    public void setMaxParentParticipants(Integer maxParentParticipants) {
        this.maxParentParticipants = maxParentParticipants;
    }

    public Date getPupilRegistratioOpenUntil() {
        return pupilRegistratioOpenUntil;
    }

    public void setPupilRegistratioOpenUntil(Date pupilRegistratioOpenUntil) {
        this.pupilRegistratioOpenUntil = pupilRegistratioOpenUntil;
    }

    public Date getParentRegistratioOpenUntil() {
        return parentRegistratioOpenUntil;
    }

    public void setParentRegistratioOpenUntil(Date parentRegistratioOpenUntil) {
        this.parentRegistratioOpenUntil = parentRegistratioOpenUntil;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public String getCreatedAsActorType() {
        return createdAsActorType;
    }

    public void setCreatedAsActorType(String createdAsActorType) {
        this.createdAsActorType = createdAsActorType;
    }

    public boolean isAllDayEvent() {
        return allDayEvent;
    }

    public void setAllDayEvent(boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isVideoConference() {
        return isVideoConference;
    }

    public void setVideoConference(boolean isVideoConference) {
        this.isVideoConference = isVideoConference;
    }

    public String getPaymentAmountPerPupil() {
        return paymentAmountPerPupil;
    }

    public void setPaymentAmountPerPupil(String paymentAmountPerPupil) {
        this.paymentAmountPerPupil = paymentAmountPerPupil;
    }

    public String getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(String paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public boolean isPaymentClosed() {
        return paymentClosed;
    }

    public void setPaymentClosed(boolean paymentClosed) {
        this.paymentClosed = paymentClosed;
    }

    /**
     * The currency of a payment request; stored in the paymentCurrency column.
     */
    public String getPaymentCurrencyType() {
        return paymentCurrency;
    }

    public void setPaymentCurrencyType(String paymentCurrencyType) {
        this.paymentCurrency = paymentCurrencyType;
    }

    /**
     * A new JSONObject parsed from messageProperties; an empty object when there are none.
     */
    public JSONObject getMessagePropertiesAsJSON() throws JSONException {
        // TextUtils.isEmpty catches both null and zero-length text, so neither reaches the
        // JSONObject constructor. Any other text must be a JSON object or the constructor throws.
        // The returned object is new each time, so editing it does not alter messageProperties.
        return TextUtils.isEmpty(messageProperties) ? new JSONObject() : new JSONObject(messageProperties);
    }

    /**
     * The edit notes of the "Changes" array in messageProperties, oldest first. Null when there is
     * no such array or the properties are not valid JSON.
     */
    public MessageChange[] getChanges() {
        // One try block wraps both the parse and the loop, so a single bad element discards the
        // whole result rather than returning a partly filled array.
        try {
            // optJSONArray returns null both when Changes is absent and when it holds something
            // other than an array. Both cases end in a null result.
            JSONArray array = getMessagePropertiesAsJSON().optJSONArray("Changes");
            if (array == null) {
                return null;
            }
            // Sized from the JSON array, so an empty Changes array yields a zero-length
            // MessageChange array, not null.
            MessageChange[] changes = new MessageChange[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws if an element is not an object, for example a bare string
                // inside Changes. The catch below turns that into a null result.
                JSONObject item = array.getJSONObject(i);
                changes[i] = new MessageChange();
                // optString with a null fallback leaves date or text null when the key is missing.
                // Both values are kept as strings, so the date is never parsed here.
                changes[i].date = item.optString("Date", null);
                changes[i].text = item.optString("Text", null);
            }
            return changes;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The date the message is about: startDate, else dueDate, else newTime; null when none is set.
     */
    public Date getAppointmentsDate() {
        // Example: if startDate is null and dueDate and newTime are both set, dueDate is returned;
        // newTime is reached only when both earlier fields are null. The stored Date object itself
        // is returned, so changing it changes this message.
        if (startDate != null) {
            return startDate;
        }
        if (dueDate != null) {
            return dueDate;
        }
        return newTime;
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
        // writeString accepts null, and readString returns it as null, so string fields need no
        // sentinel.
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeString(this.createdBy);
        dest.writeString(this.updatedBy);
        // Every boolean is written as one byte, 1 or 0. The reader maps any nonzero byte to true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Every Date is written as epoch milliseconds, with -1 for null. For example, a createdAt
        // of 1000 ms writes 1000, a null createdAt writes -1, and the constructor turns -1 back
        // into null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.messageType);
        dest.writeString(this.topic);
        dest.writeLong(this.dueDate != null ? this.dueDate.getTime() : -1);
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeLong(this.oldTime != null ? this.oldTime.getTime() : -1);
        dest.writeLong(this.newTime != null ? this.newTime.getTime() : -1);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.content);
        dest.writeByte(this.isCompletedBySender ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recipientsCount);
        dest.writeString(this.recipientsType);
        dest.writeString(this.messageProperties);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilName);
        dest.writeString(this.pupilNameForParent);
        dest.writeInt(this.numberSigned);
        dest.writeInt(this.numberAttending);
        dest.writeByte(this.isDone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOwned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSigned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAttending ? (byte) 1 : (byte) 0);
        dest.writeLong(this.eventDate != null ? this.eventDate.getTime() : -1);
        dest.writeString(this.senderName);
        dest.writeInt(this.instantMessagesCount);
        dest.writeByte(this.instantMessagesAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasUnreadInstantMessages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowMultipleSurveyOptions ? (byte) 1 : (byte) 0);
        dest.writeByte(this.arePupilsInvited ? (byte) 1 : (byte) 0);
        // writeValue puts a type tag before the number, so a null Integer survives the round trip.
        // writeInt would have to unbox the value and throw on null.
        dest.writeValue(this.maxPupilParticipants);
        dest.writeLong(this.pupilRegistratioOpenUntil != null ? this.pupilRegistratioOpenUntil.getTime() : -1);
        dest.writeByte(this.areParentsInvited ? (byte) 1 : (byte) 0);
        dest.writeValue(this.maxParentParticipants);
        dest.writeLong(this.parentRegistratioOpenUntil != null ? this.parentRegistratioOpenUntil.getTime() : -1);
        dest.writeInt(this.numberAttendingPupils);
        dest.writeInt(this.numberAttendingParents);
        dest.writeByte(this.signatureRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSignature ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdAsActorType);
        dest.writeByte(this.allDayEvent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideoConference ? (byte) 1 : (byte) 0);
        dest.writeString(this.signedByUserName);
        dest.writeLong(this.signingDate != null ? this.signingDate.getTime() : -1);
        dest.writeString(this.recipientName);
        dest.writeInt(this.numberPayments);
        dest.writeString(this.paymentAmountPerPupil);
        dest.writeString(this.paymentCurrency);
        dest.writeString(this.paymentOptions);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.paymentClosed ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentOrderId);
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings, then booleans as bytes, longs for
     * dates, ints and tagged values. A Parcel holds positions, not names, so one out-of-place read
     * shifts every later field.
     */
    protected Messages(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.messageType = in.readString();
        this.topic = in.readString();
        long tmpDueDate = in.readLong();
        this.dueDate = tmpDueDate == -1 ? null : new Date(tmpDueDate);
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        long tmpOldTime = in.readLong();
        this.oldTime = tmpOldTime == -1 ? null : new Date(tmpOldTime);
        long tmpNewTime = in.readLong();
        this.newTime = tmpNewTime == -1 ? null : new Date(tmpNewTime);
        this.schoolClassId = in.readString();
        this.content = in.readString();
        this.isCompletedBySender = in.readByte() != 0;
        this.recipientsCount = in.readInt();
        this.recipientsType = in.readString();
        this.messageProperties = in.readString();
        this.pupilId = in.readString();
        this.pupilName = in.readString();
        this.pupilNameForParent = in.readString();
        this.numberSigned = in.readInt();
        this.numberAttending = in.readInt();
        this.isDone = in.readByte() != 0;
        this.isOwned = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.isSigned = in.readByte() != 0;
        this.isAttending = in.readByte() != 0;
        long tmpEventDate = in.readLong();
        this.eventDate = tmpEventDate == -1 ? null : new Date(tmpEventDate);
        this.senderName = in.readString();
        this.instantMessagesCount = in.readInt();
        this.instantMessagesAllowed = in.readByte() != 0;
        this.hasUnreadInstantMessages = in.readByte() != 0;
        this.allowMultipleSurveyOptions = in.readByte() != 0;
        this.arePupilsInvited = in.readByte() != 0;
        // readValue needs a class loader to resolve the tag written by writeValue. Integer's
        // loader suffices for a boxed platform type, and the cast matches the type written at this
        // position.
        this.maxPupilParticipants = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpPupilRegistratioOpenUntil = in.readLong();
        this.pupilRegistratioOpenUntil = tmpPupilRegistratioOpenUntil == -1 ? null : new Date(tmpPupilRegistratioOpenUntil);
        this.areParentsInvited = in.readByte() != 0;
        this.maxParentParticipants = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpParentRegistratioOpenUntil = in.readLong();
        this.parentRegistratioOpenUntil = tmpParentRegistratioOpenUntil == -1 ? null : new Date(tmpParentRegistratioOpenUntil);
        this.numberAttendingPupils = in.readInt();
        this.numberAttendingParents = in.readInt();
        this.signatureRequired = in.readByte() != 0;
        this.hasSignature = in.readByte() != 0;
        this.createdAsActorType = in.readString();
        this.allDayEvent = in.readByte() != 0;
        this.isPrivate = in.readByte() != 0;
        this.isVideoConference = in.readByte() != 0;
        this.signedByUserName = in.readString();
        long tmpSigningDate = in.readLong();
        this.signingDate = tmpSigningDate == -1 ? null : new Date(tmpSigningDate);
        this.recipientName = in.readString();
        this.numberPayments = in.readInt();
        this.paymentAmountPerPupil = in.readString();
        this.paymentCurrency = in.readString();
        this.paymentOptions = in.readString();
        this.isPaid = in.readByte() != 0;
        this.paymentClosed = in.readByte() != 0;
        this.paymentOrderId = in.readString();
    }

    /**
     * Lets the platform rebuild Messages objects and typed arrays when unparceling.
     */
    public static final Creator<Messages> CREATOR = new Creator<Messages>() {
        @Override
        public Messages createFromParcel(Parcel source) {
            return new Messages(source);
        }

        @Override
        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };
}
