/*
 * Describes a pupils list with audit fields, a name, a sharing mode and pupil counts, and carries
 * it across Android Parcels. The sharing mode is kept as its raw string and is converted through
 * the nested ShareMode enum only in the getter and setter. An unrecognized stored value therefore
 * survives parceling, even though getShareMode reports it as NOT_SHARED. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PupilsLists implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private boolean deleted;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private String shareMode;
    private int pupilsCount;
    private int checkedPupilsCount;
    private String schoolClassId;
    private String creatorFullName;

    public PupilsLists() {
    }

    /**
     * Reads in the exact order writeToParcel writes. A -1 in either date slot becomes null.
     */
    protected PupilsLists(Parcel in) {
        id = in.readString();
        version = in.readString();
        createdBy = in.readString();
        updatedBy = in.readString();
        isActive = in.readByte() != 0;
        deleted = in.readByte() != 0;
        long createdLong = in.readLong();
        createdAt = createdLong == -1 ? null : new Date(createdLong);
        long updatedLong = in.readLong();
        updatedAt = updatedLong == -1 ? null : new Date(updatedLong);
        name = in.readString();
        shareMode = in.readString();
        pupilsCount = in.readInt();
        checkedPupilsCount = in.readInt();
        schoolClassId = in.readString();
        creatorFullName = in.readString();
    }

    public static final Creator<PupilsLists> CREATOR = new Creator<PupilsLists>() {
        @Override
        public PupilsLists createFromParcel(Parcel in) {
            return new PupilsLists(in);
        }

        @Override
        public PupilsLists[] newArray(int size) {
            return new PupilsLists[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getName() {
        return name;
    }

    /**
     * Converts on every call, so a null or unknown raw value yields NOT_SHARED.
     */
    public ShareMode getShareMode() {
        return ShareMode.getSharedMode(shareMode);
    }

    public int getPupilsCount() {
        return pupilsCount;
    }

    public int getCheckedPupilsCount() {
        return checkedPupilsCount;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the enum's string form. A null argument throws NullPointerException when getMode is
     * called on it.
     */
    public void setShareMode(ShareMode shareMode) {
        this.shareMode = shareMode.getMode();
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(version);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        // A -1 stands for a missing date because writeLong cannot carry null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        dest.writeString(name);
        // Writes the raw string, not the enum, so a reader gets back exactly the stored text.
        dest.writeString(shareMode);
        dest.writeInt(pupilsCount);
        dest.writeInt(checkedPupilsCount);
        dest.writeString(schoolClassId);
        dest.writeString(creatorFullName);
    }

    /**
     * Pairs each sharing level with the string used for it in the shareMode field.
     */
    public enum ShareMode {
        NOT_SHARED("NotShared"),
        READ_ONLY("ReadOnly"),
        FULL_ACCESS("FullAccess");

        private String mode;

        ShareMode(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        /**
         * Scans the constants with a case-insensitive match, so "readonly" and "ReadOnly" both
         * give READ_ONLY. equalsIgnoreCase returns false for null, so a null value falls through,
         * as does any unknown text, and both yield NOT_SHARED. Callers cannot tell that fallback
         * from a real "NotShared" value.
         */
        public static ShareMode getSharedMode(String value) {
            for (ShareMode m : ShareMode.values()) {
                if (m.getMode().equalsIgnoreCase(value)) {
                    return m;
                }
            }

            return NOT_SHARED;
        }
    }
}
