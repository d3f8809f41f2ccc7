/*
 * Carries one bookable slot with its time range, booked flag, and the pupil, teacher and class it
 * refers to. Getters expose only the id, meeting id, booked flag, start time and pupil id.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * One bookable time slot of a parent-teacher meeting (table ParentTeacherMeetingSlots).
 */
public class ParentTeacherMeetingSlots {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String meetingId;
    private boolean booked;
    private Date start;
    private Date end;
    private String pupilId;
    private String pupilName;
    private String teacherId;
    private String teacherName;
    private String classId;

    public String getId() {
        return id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public boolean isBooked() {
        return booked;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the result changes this slot's
     * start.
     */
    public Date getStart() {
        return start;
    }

    public String getPupilId() {
        return pupilId;
    }
}
