/*
 * Holds one pupil's entry in a pupils list, with audit fields, a selection flag and a comment, and
 * carries it across Android Parcels. equals and hashCode cover all twelve fields, so two entries
 * are equal only when every value matches, including selection and comment. clone builds such a
 * copy. writeToParcel and the Parcel constructor must keep the same field order and encodings.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class PupilsListItems implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    /**
     * New entries start active. The Parcel constructor overwrites this with the stored value.
     */
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String pupilId;
    private String pupilsListId;
    private boolean isSelected;
    private String pupilFullName;
    private String comment;

    public PupilsListItems() {
    }

    /**
     * Reads in the exact order writeToParcel writes. A date comes back null when its stored long
     * is the sentinel -1.
     */
    protected PupilsListItems(Parcel in) {
        id = in.readString();
        version = in.readString();
        createdBy = in.readString();
        updatedBy = in.readString();
        isActive = in.readByte() != 0;
        long createdLong = in.readLong();
        createdAt = createdLong == -1 ? null : new Date(createdLong);
        long updatedLong = in.readLong();
        updatedAt = updatedLong == -1 ? null : new Date(updatedLong);
        pupilId = in.readString();
        pupilsListId = in.readString();
        isSelected = in.readByte() != 0;
        pupilFullName = in.readString();
        comment = in.readString();
    }

    public static final Creator<PupilsListItems> CREATOR = new Creator<PupilsListItems>() {
        @Override
        public PupilsListItems createFromParcel(Parcel in) {
            return new PupilsListItems(in);
        }

        @Override
        public PupilsListItems[] newArray(int size) {
            return new PupilsListItems[size];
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

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilsListId() {
        return pupilsListId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getPupilFullName() {
        return pupilFullName;
    }

    public String getComment() {
        return comment;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
        // Null dates are written as -1 because writeLong cannot carry null. The Parcel constructor
        // maps -1 back to null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        dest.writeString(pupilId);
        dest.writeString(pupilsListId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(pupilFullName);
        dest.writeString(comment);
    }

    /**
     * Compares every field, so changing isSelected or comment on a clone makes it unequal to the
     * original. The unqualified equals(a, b) calls resolve to the static two-argument helper
     * below, not Object.equals, which keeps null fields comparable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PupilsListItems that = (PupilsListItems) o;
        return isActive == that.isActive &&
                isSelected == that.isSelected &&
                equals(id, that.id) &&
                equals(version, that.version) &&
                equals(createdBy, that.createdBy) &&
                equals(updatedBy, that.updatedBy) &&
                equals(createdAt, that.createdAt) &&
                equals(updatedAt, that.updatedAt) &&
                equals(pupilId, that.pupilId) &&
                equals(pupilsListId, that.pupilsListId) &&
                equals(pupilFullName, that.pupilFullName) &&
                equals(comment, that.comment);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal objects get equal hashes.
     * Mutable fields are hashed, so an instance whose selection or comment changes after it is
     * stored in a HashSet or as a HashMap key will no longer be found there.
     */
    @Override
    public int hashCode() {
        return hash(
                id,
                version,
                createdBy,
                updatedBy,
                isActive,
                createdAt,
                updatedAt,
                pupilId,
                pupilsListId,
                isSelected,
                pupilFullName,
                comment
        );
    }

    /**
     * Null-safe comparison through Objects.equals: two nulls are equal, while a null and a
     * non-null value are not.
     */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Applies Arrays.hashCode to the varargs array. The primitive booleans are boxed on the way
     * in.
     */
    private static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Builds a new instance through the no-argument constructor instead of super.clone, so no
     * Cloneable check runs and no CloneNotSupportedException can arise. The copy is shallow:
     * createdAt and updatedAt point to the same Date objects as the original.
     */
    @Override
    public PupilsListItems clone() {
        PupilsListItems pupilsList = new PupilsListItems();
        pupilsList.id = this.getId();
        pupilsList.version = this.getVersion();
        pupilsList.createdBy = this.getCreatedBy();
        pupilsList.updatedBy = this.getUpdatedBy();
        pupilsList.isActive = this.isActive();
        pupilsList.createdAt = this.getCreatedAt();
        pupilsList.updatedAt = this.getUpdatedAt();
        pupilsList.pupilId = this.getPupilId();
        pupilsList.pupilsListId = this.getPupilsListId();
        pupilsList.isSelected = this.isSelected();
        pupilsList.pupilFullName = this.getPupilFullName();
        pupilsList.comment = this.getComment();
        return pupilsList;
    }
}
