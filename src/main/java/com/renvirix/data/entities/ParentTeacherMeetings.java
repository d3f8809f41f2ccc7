package com.renvirix.data.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * A teacher's meeting of a parent-teacher interview (table ParentTeacherMeetings);
 * its slots last durationMinutes each.
 */
public class ParentTeacherMeetings implements Serializable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String interviewId;
    private String meetingId;
    private String teacherId;
    private String teacherFullName;
    private int durationMinutes;
    private Date start;
    private Date end;
    private String subject;
    private String classId;
    private Date deadline;

    public String getId() {
        return id;
    }

    public String getTeacherFullName() {
        return teacherFullName;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public Date getStart() {
        return start;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * True once the deadline lies in the past. A meeting without a deadline never passes it.
     */
    public boolean isDeadlinePassed() {
        return deadline != null && deadline.before(new Date());
    }
}
