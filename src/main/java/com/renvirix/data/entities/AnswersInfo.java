/*
 * Holds the answer-thread state for one message and pupil: ids, display names, the loaded message
 * groups and messages, instant-message flags and a count, and the lastNonSendMessages string map.
 * Setters fill it, and it moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. The map is the only
 * field that starts non-null and has no setter, so callers change it through the live map its
 * getter returns.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswersInfo implements Parcelable {

    private String messageId;
    private String pupilId;
    private String schoolClassId;
    private String pupilFullName;
    private String pupilFullNameForParent;

    private boolean isOwnedMessage;
    private String lastLoadedGroupId;
    private InstantMessageGroups lastLoadedGroup;
    private List<InstantMessages> instantMessages;
    private List<InstantMessageGroups> instantMessageGroups;
    private boolean instantMessagesAllowed;
    private int instantMessagesCount;
    private boolean hasUnreadInstantMessages;

    /**
     * Created here and rebuilt in the Parcel constructor, and never replaced, so it is never null;
     * writeToParcel depends on that when it calls size().
     */
    private Map<String, String> lastNonSendMessages = new HashMap<>();

    public AnswersInfo() {

    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPupilId() {
        return pupilId;
    }

    public void setPupilId(String pupilId) {
        this.pupilId = pupilId;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getPupilFullName() {
        return pupilFullName;
    }

    public void setPupilFullName(String pupilFullName) {
        this.pupilFullName = pupilFullName;
    }

    public String getPupilFullNameForParent() {
        return pupilFullNameForParent;
    }

    public void setPupilFullNameForParent(String pupilFullNameForParent) {
        this.pupilFullNameForParent = pupilFullNameForParent;
    }

    public String getLastLoadedGroupId() {
        return lastLoadedGroupId;
    }

    public void setLastLoadedGroupId(String lastLoadedGroupId) {
        this.lastLoadedGroupId = lastLoadedGroupId;
    }

    public InstantMessageGroups getLastLoadedGroup() {
        return lastLoadedGroup;
    }

    public void setLastLoadedGroup(InstantMessageGroups lastLoadedGroup) {
        this.lastLoadedGroup = lastLoadedGroup;
    }

    public List<InstantMessages> getInstantMessages() {
        return instantMessages;
    }

    public void setInstantMessages(List<InstantMessages> instantMessages) {
        this.instantMessages = instantMessages;
    }

    public List<InstantMessageGroups> getInstantMessageGroups() {
        return instantMessageGroups;
    }

    public void setInstantMessageGroups(List<InstantMessageGroups> instantMessageGroups) {
        this.instantMessageGroups = instantMessageGroups;
    }

    public boolean isInstantMessagesAllowed() {
        return instantMessagesAllowed;
    }

    public void setInstantMessagesAllowed(boolean instantMessagesAllowed) {
        this.instantMessagesAllowed = instantMessagesAllowed;
    }

    public int getInstantMessagesCount() {
        return instantMessagesCount;
    }

    public void setInstantMessagesCount(int instantMessagesCount) {
        this.instantMessagesCount = instantMessagesCount;
    }

    public boolean isHasUnreadInstantMessages() {
        return hasUnreadInstantMessages;
    }

    public void setHasUnreadInstantMessages(boolean hasUnreadInstantMessages) {
        this.hasUnreadInstantMessages = hasUnreadInstantMessages;
    }

    public boolean isOwnedMessage() {
        return isOwnedMessage;
    }

    public void setIsOwnedMessage(boolean ownedMessage) {
        isOwnedMessage = ownedMessage;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in this object and in the
     * next parcel written.
     */
    public Map<String, String> getLastNonSendMessages() {
        return lastNonSendMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.pupilId);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.pupilFullName);
        dest.writeString(this.pupilFullNameForParent);
        // Booleans are written as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.isOwnedMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastLoadedGroupId);
        // A null group is written as a null marker and read back as null.
        dest.writeParcelable(this.lastLoadedGroup, flags);
        // A typed list keeps its length and its null state: a null list reads back as null, and an
        // empty one reads back as an empty ArrayList.
        dest.writeTypedList(this.instantMessages);
        dest.writeTypedList(this.instantMessageGroups);
        dest.writeByte(this.instantMessagesAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.instantMessagesCount);
        dest.writeByte(this.hasUnreadInstantMessages ? (byte) 1 : (byte) 0);
        // The map is prefixed with its size so the reader knows how many key and value pairs
        // follow; with two entries the layout is 2, key1, value1, key2, value2, in the map's
        // iteration order.
        dest.writeInt(this.lastNonSendMessages.size());
        for (Map.Entry<String, String> entry : this.lastNonSendMessages.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field on
     * one side without the other shifts every later read.
     */
    protected AnswersInfo(Parcel in) {
        this.messageId = in.readString();
        this.pupilId = in.readString();
        this.schoolClassId = in.readString();
        this.pupilFullName = in.readString();
        this.pupilFullNameForParent = in.readString();
        this.isOwnedMessage = in.readByte() != 0;
        this.lastLoadedGroupId = in.readString();
        // Passes the InstantMessageGroups class loader so the nested Parcelable's class can be
        // found.
        this.lastLoadedGroup = in.readParcelable(InstantMessageGroups.class.getClassLoader());
        this.instantMessages = in.createTypedArrayList(InstantMessages.CREATOR);
        this.instantMessageGroups = in.createTypedArrayList(InstantMessageGroups.CREATOR);
        this.instantMessagesAllowed = in.readByte() != 0;
        this.instantMessagesCount = in.readInt();
        this.hasUnreadInstantMessages = in.readByte() != 0;
        int lastNonSendMessagesSize = in.readInt();
        // Presized with the written count; if a key were repeated in the stream, only its last
        // value would be kept.
        this.lastNonSendMessages = new HashMap<>(lastNonSendMessagesSize);
        for (int i = 0; i < lastNonSendMessagesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.lastNonSendMessages.put(key, value);
        }
    }

    /**
     * Android calls this creator to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<AnswersInfo> CREATOR = new Creator<AnswersInfo>() {
        @Override
        public AnswersInfo createFromParcel(Parcel source) {
            return new AnswersInfo(source);
        }

        @Override
        public AnswersInfo[] newArray(int size) {
            return new AnswersInfo[size];
        }
    };
}
