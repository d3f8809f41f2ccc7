/*
 * Holds a class record and turns its raw strings into meaning when they are read. The plan string
 * is mapped to a PurchasedFeatureType and compared with one constant per check, and the two
 * organization strings become enums. A static helper builds the logo image URL from a picture id.
 * Only name and schoolYearStart have setters; the other fields are read-only here.
 */
package com.renvirix.data.entities;

import android.text.TextUtils;

import com.renvirix.BuildConfig;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.enums.PurchasedFeatureType;

import java.util.Date;

/**
 * A school class (table SchoolClasses) with its plan (purchasedFeature) and organization types.
 */
public class SchoolClasses {

    /**
     * File endpoint of a class logo; the %s receives the pictureId.
     */
    private static final String logoUrl =
            BuildConfig.BACKEND_URL + "/api/Files?fileId=%s&ZUMO-API-VERSION=2.0.0";

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private String schoolGrade;
    /**
     * A plain int, so an unset start year reads as 0 rather than null.
     */
    private int schoolYearStart;
    private String schoolId;
    private String schoolName;
    private String[] teachersUserIds;
    private String adminTeacherEmail;
    private String schoolPostCode;
    private String purchasedFeature;
    private Date purchasedUntil;
    /**
     * An int count that reads 0 when unset, which cannot be told apart from a class with no
     * pupils.
     */
    private int pupilsCount;
    private String organizationEmployeesType;
    private String organizationParticipantsType;
    private String pictureId;
    private boolean isConnectedToPrincipal;
    /**
     * FoxDrive capacity and usage are kept as doubles in the same unit as each other; this class
     * does no arithmetic on them.
     */
    private double foxDriveMaxSize;
    private double foxDriveUsedSize;
    private String applicationType;
    private String colorCode;
    private boolean isTeamClass;
    private boolean schoolAppsIntegrationsEnabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSchoolYearStart() {
        return schoolYearStart;
    }

    public void setSchoolYearStart(int schoolYearStart) {
        this.schoolYearStart = schoolYearStart;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Returns the stored array itself rather than a copy, and null when no teacher ids were set.
     */
    public String[] getTeachersUserIds() {
        return teachersUserIds;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public int getPupilsCount() {
        return pupilsCount;
    }

    public String getPictureId() {
        return pictureId;
    }

    public boolean isConnectedToPrincipal() {
        return isConnectedToPrincipal;
    }

    public boolean isTeamClass() {
        return isTeamClass;
    }

    public boolean isSchoolAppsIntegrationsEnabled() {
        return schoolAppsIntegrationsEnabled;
    }

    public double getFoxDriveMaxSize() {
        return foxDriveMaxSize;
    }

    public double getFoxDriveUsedSize() {
        return foxDriveUsedSize;
    }

    /**
     * An unknown or missing value gives TEACHERS.
     */
    public OrganizationEmployeesType getOrganizationEmployeesType() {
        return OrganizationEmployeesType.get(organizationEmployeesType);
    }

    public OrganizationParticipantsType getOrganizationParticipantsType() {
        return OrganizationParticipantsType.get(organizationParticipantsType);
    }

    /**
     * The plan checks compare purchasedFeature exactly; an unknown or missing value counts as Basic.
     */
    public boolean isBasic() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.BASIC;
    }

    /**
     * Because get returns a single constant, at most one of isBasic, isPlus, isPlusDemo and isMax
     * is true for a given purchasedFeature.
     */
    public boolean isPlus() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.PLUS;
    }

    public boolean isPlusDemo() {
        // Compares against DEMO, not PLUS, so a demo class answers false to isPlus.
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.DEMO;
    }

    public boolean isMax() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.MAX;
    }

    /**
     * The image URL of a class logo, or null when the class has no pictureId.
     */
    public static String getLogoUrl(String pictureId) {
        // TextUtils.isEmpty is true for both null and "", so both give a null URL, and callers
        // must handle that before loading an image.
        if (TextUtils.isEmpty(pictureId)) {
            return null;
        }
        // The id goes straight into the fileId placeholder; pictureId "abc" gives BACKEND_URL
        // followed by "/api/Files?fileId=abc&ZUMO-API-VERSION=2.0.0".
        return String.format(logoUrl, pictureId);
    }
}
