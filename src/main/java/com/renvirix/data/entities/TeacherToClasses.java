/*
 * Links one teacher to one class. It holds the teacher's role there, name, subject, pupil sort
 * preference, caller-id blocking, quiet-hours settings and a colleague-sharing flag, alongside
 * audit fields. It extends Person, supplying the id and the full name, and every field can be
 * changed through its setter. It is Parcelable using the same byte and -1 date encoding as the
 * other entities. Natural ordering compares first names only, ignoring case, with null names
 * placed first.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TeacherToClasses extends Person implements Parcelable, Comparable<TeacherToClasses> {

    /**
     * Role names as constants; teacherRole is held as a plain String, and nothing in this class
     * converts between the two.
     */
    public enum TeacherRole {
        Admin,
        CoTeacher,
        CoTeacherHidden
    }

    private String id;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String teacherId;
    private String teacherUserId;
    private String classId;
    private String teacherRole;
    private String firstName;
    private String lastName;
    private String pupilSortOrder;
    private boolean blockCallerId;
    private String subject;
    /**
     * Quiet-hour bounds stay unparsed strings in this class; only their presence is checked, by
     * isQuietHoursEnabled.
     */
    private String quietHoursFromUtc;
    private String quietHoursToUtc;
    private boolean quietOnWeekends;
    /**
     * Fixes the JSON key for this one field, whatever field naming policy the Gson instance uses.
     */
    @SerializedName(value = "ShareMessageWithColleagues")
    private boolean shareMessageWithColleagues;

    public TeacherToClasses() {
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Joins the names with one space; a null part is rendered as the text "null", so first name
     * "Ann" with no last name gives "Ann null".
     */
    @Override
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(String teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeacherRole() {
        return teacherRole;
    }

    public void setTeacherRole(String teacherRole) {
        this.teacherRole = teacherRole;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPupilSortOrder() {
        return pupilSortOrder;
    }

    public void setPupilSortOrder(String pupilSortOrder) {
        this.pupilSortOrder = pupilSortOrder;
    }

    public boolean isBlockCallerId() {
        return blockCallerId;
    }

    public void setBlockCallerId(boolean blockCallerId) {
        this.blockCallerId = blockCallerId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getQuietHoursFromUtc() {
        return quietHoursFromUtc;
    }

    public void setQuietHoursFromUtc(String quietHoursFromUtc) {
        this.quietHoursFromUtc = quietHoursFromUtc;
    }

    public String getQuietHoursToUtc() {
        return quietHoursToUtc;
    }

    public void setQuietHoursToUtc(String quietHoursToUtc) {
        this.quietHoursToUtc = quietHoursToUtc;
    }

    public boolean isQuietOnWeekends() {
        return quietOnWeekends;
    }

    public void setQuietOnWeekends(boolean quietOnWeekends) {
        this.quietOnWeekends = quietOnWeekends;
    }

    /**
     * True as soon as both bounds are non-null, even if either is an empty string; quietOnWeekends
     * is not taken into account.
     */
    public boolean isQuietHoursEnabled() {
        return quietHoursFromUtc != null && quietHoursToUtc != null;
    }

    public boolean isShareMessageWithColleagues() {
        return shareMessageWithColleagues;
    }

    public void setShareMessageWithColleagues(boolean shareMessageWithColleagues) {
        this.shareMessageWithColleagues = shareMessageWithColleagues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. Each of the four booleans takes
     * one byte, and each date takes one long, with -1 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.createdBy);
        dest.writeString(this.updatedBy);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.teacherId);
        dest.writeString(this.teacherUserId);
        dest.writeString(this.classId);
        dest.writeString(this.teacherRole);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.pupilSortOrder);
        dest.writeByte(this.blockCallerId ? (byte) 1 : (byte) 0);
        dest.writeString(this.subject);
        dest.writeString(this.quietHoursFromUtc);
        dest.writeString(this.quietHoursToUtc);
        dest.writeByte(this.quietOnWeekends ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareMessageWithColleagues ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in writeToParcel order. A stored -1 becomes a null date, and any non-zero byte
     * becomes true.
     */
    protected TeacherToClasses(Parcel in) {
        this.id = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.teacherId = in.readString();
        this.teacherUserId = in.readString();
        this.classId = in.readString();
        this.teacherRole = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.pupilSortOrder = in.readString();
        this.blockCallerId = in.readByte() != 0;
        this.subject = in.readString();
        this.quietHoursFromUtc = in.readString();
        this.quietHoursToUtc = in.readString();
        this.quietOnWeekends = in.readByte() != 0;
        this.shareMessageWithColleagues = in.readByte() != 0;
    }

    public static final Creator<TeacherToClasses> CREATOR = new Creator<TeacherToClasses>() {
        @Override
        public TeacherToClasses createFromParcel(Parcel source) {return new TeacherToClasses(source);}

        @Override
        public TeacherToClasses[] newArray(int size) {return new TeacherToClasses[size];}
    };

    /**
     * A null first name sorts before any non-null one, and two nulls compare equal. Otherwise the
     * comparison ignores case, so "ann" and "Ann" return 0. Last names are never consulted, so
     * teachers who share a first name tie.
     */
    @Override
    public int compareTo(TeacherToClasses o) {
        if (firstName == null || o.firstName == null) {
            return firstName == null ? (o.firstName == null ? 0 : -1) : 1;
        }
        return firstName.compareToIgnoreCase(o.firstName);
    }
}
