/*
 * Carries one interview period with its start and end, school, creator names and the ids of its
 * classes. getClassesIds is the only accessor, and it returns the internal array itself, so edits
 * made through the result change this object.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A parent-teacher interview period of a school (table ParentTeacherInterviews).
 */
public class ParentTeacherInterviews {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String creatorFirstName;
    private String creatorLastName;
    private Date end;
    private Date start;
    private String schoolId;
    private String[] classesIds;

    public String[] getClassesIds() {
        return classesIds;
    }
}
