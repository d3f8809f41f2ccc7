/*
 * Models one inventory entry read from JSON through Gson, with school, class, purchase and
 * unread-state data under the @SerializedName keys. Most flags are boxed Booleans, so a missing
 * JSON key stays null. Some getters turn that null into false, while others return it unchanged,
 * so callers must check which kind they are using. InventoryItem copies these values into an
 * immutable Parcelable snapshot. The nested ItemType enum maps an item-type string to a constant,
 * with a fallback for unknown text.
 */
package com.renvirix.data.entities;

import com.renvirix.data.enums.PurchasedFeatureType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Inventory {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("itemType")
    private String itemType;

    @Expose
    @SerializedName("schoolClassId")
    private String schoolClassId;

    @Expose
    @SerializedName("applicationType")
    private String applicationType;

    @Expose
    @SerializedName("schoolClassName")
    private String schoolClassName;

    @Expose
    @SerializedName("schoolId")
    private String schoolId;

    @Expose
    @SerializedName("schoolName")
    private String schoolName;

    @Expose
    @SerializedName("schoolClassPictureId")
    private String schoolClassPictureId;

    @Expose
    private String purchasedFeature;

    @Expose
    @SerializedName("purchasedUntil")
    private Date purchasedUntil;

    @Expose
    @SerializedName("hasUnreadMessages")
    private Boolean hasUnreadMessages;

    @Expose
    @SerializedName("hasUnreadDiscussions")
    private Boolean hasUnreadDiscussions;

    @Expose
    @SerializedName("isActive")
    private Boolean isActive;

    @Expose
    @SerializedName("isSchoolValid")
    private Boolean isSchoolValid;

    @Expose
    @SerializedName("isConnectedToPrincipal")
    private Boolean isConnectedToPrincipal;

    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    @Expose
    @SerializedName("isFoxAdmin")
    private Boolean isFoxAdmin;

    @Expose
    @SerializedName("isTeamClass")
    private Boolean isTeamClass;

    @Expose
    @SerializedName("canCreateClasses")
    private Boolean canCreateClasses;

    @Expose
    private Boolean migrationPending;

    @Expose
    private String schoolHolder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public void setSchoolClassName(String schoolClassName) {
        this.schoolClassName = schoolClassName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolClassPictureId() {
        return schoolClassPictureId;
    }

    public void setSchoolClassPictureId(String schoolClassPictureId) {
        this.schoolClassPictureId = schoolClassPictureId;
    }

    public String getPurchasedFeature() {
        return purchasedFeature;
    }

    public void setPurchasedFeature(String purchasedFeature) {
        this.purchasedFeature = purchasedFeature;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public void setPurchasedUntil(Date purchasedUntil) {
        this.purchasedUntil = purchasedUntil;
    }

    public Boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public void setHasUnreadMessages(Boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }

    public Boolean getHasUnreadDiscussions() {
        return hasUnreadDiscussions;
    }

    public void setHasUnreadDiscussions(Boolean hasUnreadDiscussions) {
        this.hasUnreadDiscussions = hasUnreadDiscussions;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Null-safe: an absent value reads as false, so callers get a primitive and never unbox null.
     * isCanCreateClasses, isConnectedToPrincipal and isTeamClass work the same way.
     */
    public boolean isFoxAdmin() {
        return isFoxAdmin != null ? isFoxAdmin : false;
    }

    public void setFoxAdmin(Boolean foxAdmin) {
        isFoxAdmin = foxAdmin;
    }

    public boolean isCanCreateClasses() {
        return canCreateClasses != null ? canCreateClasses : false;
    }

    public void setCanCreateClasses(Boolean canCreateClasses) {
        this.canCreateClasses = canCreateClasses;
    }

    /**
     * Unlike isFoxAdmin, this returns the boxed value unchanged, so a missing key yields null, and
     * unboxing it into a boolean throws NullPointerException. isSchoolValid behaves the same.
     */
    public Boolean isActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public Boolean isSchoolValid() {
        return isSchoolValid;
    }

    /**
     * This flag has no setter, so only deserialization fills it.
     */
    public boolean isConnectedToPrincipal() {
        return isConnectedToPrincipal != null ? isConnectedToPrincipal : false;
    }

    public boolean isTeamClass() {
        return isTeamClass != null ? isTeamClass : false;
    }

    public void setTeamClass(Boolean teamClass) {
        isTeamClass = teamClass;
    }

    /**
     * Returns null when the key was absent. InventoryItem unboxes this value, so it must be
     * non-null there.
     */
    public Boolean getMigrationPending() {
        return migrationPending;
    }

    public void setMigrationPending(Boolean migrationPending) {
        this.migrationPending = migrationPending;
    }

    public String getColorCode() {
        return colorCode;
    }

    /**
     * True only when PurchasedFeatureType.get maps the raw purchasedFeature string to the BASIC
     * constant.
     */
    public boolean isBasic() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.BASIC;
    }

    public String getSchoolHolder() {
        return schoolHolder;
    }

    /**
     * Maps item-type strings to constants. Inventory itself stores itemType as a raw String and
     * does not call this enum.
     */
    public enum ItemType {
        SCHOOL("School"),
        CLASS("Class"),
        PUPIL("Pupil"),
        HOLDER_ORGANIZATION("HolderOrganization");

        /**
         * Reverse index from string to constant. The static block below fills it once, when the
         * enum class initializes. Lookups are exact and case-sensitive.
         */
        private static final Map<String, ItemType> lookup = new HashMap<>();

        static {
            for (ItemType s : ItemType.values()) {
                lookup.put(s.getValue(), s);
            }
        }

        private final String value;

        ItemType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the constant whose value equals the argument, or CLASS for anything else,
         * including null, since the map holds no null key. "Pupil" gives PUPIL, while "pupil" or
         * "Teacher" gives CLASS. Callers cannot tell a real CLASS from the fallback.
         */
        public static ItemType get(String value) {
            ItemType result = lookup.get(value);
            return result == null ? CLASS : result;
        }
    }
}
