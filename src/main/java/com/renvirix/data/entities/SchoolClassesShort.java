/*
 * Holds the short form of a class. Only its id and name can be read; hasTimeTable, schoolId and
 * the record columns have no accessor in this class, and both getters return null until the fields
 * are set.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A class of the school in short form (table AllRolesSchoolClassesShort).
 */
public class SchoolClassesShort {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private boolean hasTimeTable;
    private String schoolId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
