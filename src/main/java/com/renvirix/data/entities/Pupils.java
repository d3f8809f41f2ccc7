/*
 * Holds a pupil record that can move between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Dates travel as epoch milliseconds, with -1 standing
 * for null. The two organization-type strings are kept raw and become enums only when their
 * getters are called.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;

import java.util.Date;

/**
 * A pupil (table Pupils). Parcelable; as a Person its full name is "firstName lastName".
 */
public class Pupils extends Person implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String gender;
    private String firstName;
    private String lastName;
    private String schoolGrade;
    private Date birthday;
    private String address;
    private String city;
    private String postCode;
    private String country;
    private String pupilComments;
    private String emergencyComments;
    private String classId;
    /**
     * Written with writeStringArray and rebuilt with createStringArray, so a null array comes back
     * as null. The getter returns this array itself, so a caller's changes to it change this
     * pupil.
     */
    private String[] pupilParentsUserIds;
    private String genderString;
    private String className;
    private String schoolId;
    private String schoolName;
    private String organizationEmployeesType;
    private String organizationParticipantsType;

    /**
     * Creates an empty pupil in which only createdBy, updatedBy and isActive start with values;
     * every other field is null, false or zero until set.
     */
    public Pupils() {
    }

    @Override
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPupilComments() {
        return pupilComments;
    }

    public void setPupilComments(String pupilComments) {
        this.pupilComments = pupilComments;
    }

    public String getEmergencyComments() {
        return emergencyComments;
    }

    public void setEmergencyComments(String emergencyComments) {
        this.emergencyComments = emergencyComments;
    }

    public String getClassId() {
        return classId;
    }

    public String[] getPupilParentsUserIds() {
        return pupilParentsUserIds;
    }

    @Override
    public String getFullName() {
        // A null part is printed as the text "null", so a pupil with only a last name of "Y" gives
        // "null Y".
        return firstName + " " + lastName;
    }

    /**
     * An unknown or missing value gives TEACHERS.
     */
    public OrganizationEmployeesType getOrganizationEmployeesType() {
        return OrganizationEmployeesType.get(organizationEmployeesType);
    }

    /**
     * The raw string is converted on each call, so the field keeps whatever value was stored.
     */
    public OrganizationParticipantsType getOrganizationParticipantsType() {
        return OrganizationParticipantsType.get(organizationParticipantsType);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors or other special
        // objects.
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
        // A boolean goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // -1 marks a null Date. A Date whose getTime() is exactly -1, one millisecond before the
        // epoch, would also come back as null. For example, a null createdAt writes -1 and reads
        // back as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.schoolGrade);
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.postCode);
        dest.writeString(this.country);
        dest.writeString(this.pupilComments);
        dest.writeString(this.emergencyComments);
        dest.writeString(this.classId);
        // The array is written as its length followed by its entries, so null and empty arrays
        // stay distinct after the round trip.
        dest.writeStringArray(this.pupilParentsUserIds);
        dest.writeString(this.genderString);
        dest.writeString(this.className);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.organizationEmployeesType);
        dest.writeString(this.organizationParticipantsType);
    }

    /**
     * Each read must match writeToParcel in type and position. A field added to one method and not
     * at the same place in the other shifts every later value, for example putting a gender string
     * into firstName.
     */
    protected Pupils(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        // Reads back the byte written for isActive; only 0 gives false.
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        // Turns the -1 marker back into null; any other value becomes a Date with those
        // milliseconds.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.gender = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.schoolGrade = in.readString();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.address = in.readString();
        this.city = in.readString();
        this.postCode = in.readString();
        this.country = in.readString();
        this.pupilComments = in.readString();
        this.emergencyComments = in.readString();
        this.classId = in.readString();
        this.pupilParentsUserIds = in.createStringArray();
        this.genderString = in.readString();
        this.className = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.organizationEmployeesType = in.readString();
        this.organizationParticipantsType = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray sizes arrays for typed-array reads.
     */
    public static final Creator<Pupils> CREATOR = new Creator<Pupils>() {
        @Override
        public Pupils createFromParcel(Parcel source) {
            return new Pupils(source);
        }

        @Override
        public Pupils[] newArray(int size) {
            return new Pupils[size];
        }
    };
}
