/*
 * Holds one teacher absence: the teacher's id and name, the period from absentFrom to absentTo,
 * and a replacementType kept as a raw string. The getters return the stored Date objects
 * themselves, so changing a returned Date changes this record.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * An absence of a teacher (table TeacherAbsences).
 */
public class TeacherAbsences {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String schoolId;
    private String teacherId;
    private String teacherName;
    private Date absentFrom;
    private Date absentTo;
    private String replacementType;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public Date getAbsentFrom() {
        return absentFrom;
    }

    public Date getAbsentTo() {
        return absentTo;
    }

    public String getReplacementType() {
        return replacementType;
    }
}
