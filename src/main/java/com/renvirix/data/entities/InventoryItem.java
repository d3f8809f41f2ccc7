/*
 * Freezes the values of an Inventory into final fields and carries them across Android Parcels.
 * The Inventory constructor turns boxed flags into primitives. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in exactly the same order
 * and with the same encodings. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class InventoryItem extends BaseInventoryItem implements Parcelable {

    /**
     * Android rebuilds Parcelable objects through a public static CREATOR field. This one
     * delegates to the protected Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<InventoryItem> CREATOR = new Creator<InventoryItem>() {
        public InventoryItem createFromParcel(Parcel source) {
            return new InventoryItem(source);
        }

        public InventoryItem[] newArray(int size) {
            return new InventoryItem[size];
        }
    };

    private final String id;
    private final String name;
    private final String itemType;
    private final String schoolClassId;
    private final String schoolClassName;
    private final String schoolId;
    private final String schoolName;
    private final String schoolClassPictureId;
    private final String purchasedFeature;
    private final Date purchasedUntil;
    private final boolean hasUnreadMessages;
    private final boolean hasUnreadDiscussions;
    private final boolean isActive;
    private final String colorCode;
    private final boolean isFoxAdmin;
    private final boolean isTeamClass;
    private final boolean migrationPending;

    /**
     * Copies references, so purchasedUntil shares the same Date instance as the source.
     * hasUnreadMessages, hasUnreadDiscussions, isActive and migrationPending come from getters
     * that may return null and are auto-unboxed, so the source must have them set or this throws
     * NullPointerException. isFoxAdmin and isTeamClass use getters that already turn null into
     * false.
     */
    public InventoryItem(Inventory inventory) {
        this.id = inventory.getId();
        this.name = inventory.getName();
        this.itemType = inventory.getItemType();
        this.schoolClassId = inventory.getSchoolClassId();
        this.schoolClassName = inventory.getSchoolClassName();
        this.schoolId = inventory.getSchoolId();
        this.schoolName = inventory.getSchoolName();
        this.schoolClassPictureId = inventory.getSchoolClassPictureId();
        this.purchasedFeature = inventory.getPurchasedFeature();
        this.purchasedUntil = inventory.getPurchasedUntil();
        this.hasUnreadMessages = inventory.getHasUnreadMessages();
        this.hasUnreadDiscussions = inventory.getHasUnreadDiscussions();
        this.isActive = inventory.isActive();
        this.colorCode = inventory.getColorCode();
        this.isFoxAdmin = inventory.isFoxAdmin();
        this.isTeamClass = inventory.isTeamClass();
        this.migrationPending = inventory.getMigrationPending();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolClassPictureId() {
        return schoolClassPictureId;
    }

    public String getPurchasedFeature() {
        return purchasedFeature;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public boolean getHasUnreadDiscussions() {
        return hasUnreadDiscussions;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isFoxAdmin() {
        return isFoxAdmin;
    }

    public boolean isTeamClass() {
        return isTeamClass;
    }

    public boolean isMigrationPending() {
        return migrationPending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.itemType);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.schoolClassName);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.schoolClassPictureId);
        dest.writeString(this.purchasedFeature);
        // A null date is encoded as the sentinel -1, because writeLong cannot carry null. The
        // Parcel constructor turns -1 back into null.
        dest.writeLong(this.purchasedUntil != null ? this.purchasedUntil.getTime() : -1L);
        // writeValue boxes the boolean and writes a type tag before it, unlike the single bytes
        // used for the other flags. The reader must therefore use readValue for exactly these two
        // fields.
        dest.writeValue(this.hasUnreadMessages);
        dest.writeValue(this.hasUnreadDiscussions);
        // Each of these booleans is written as one byte, 1 or 0. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.colorCode);
        dest.writeByte(this.isFoxAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTeamClass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.migrationPending ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side only shifts every later read and corrupts the values.
     */
    protected InventoryItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.itemType = in.readString();
        this.schoolClassId = in.readString();
        this.schoolClassName = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.schoolClassPictureId = in.readString();
        this.purchasedFeature = in.readString();
        long tmpPurchasedUntil = in.readLong();
        this.purchasedUntil = tmpPurchasedUntil == -1 ? null : new Date(tmpPurchasedUntil);
        // readValue returns the boxed Boolean written earlier, which is then unboxed into the
        // primitive field.
        this.hasUnreadMessages = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasUnreadDiscussions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.colorCode = in.readString();
        this.isFoxAdmin = in.readByte() != 0;
        this.isTeamClass = in.readByte() != 0;
        this.migrationPending = in.readByte() != 0;
    }
}
