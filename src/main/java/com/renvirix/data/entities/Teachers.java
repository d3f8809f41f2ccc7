package com.renvirix.data.entities;

import java.util.Date;

/**
 * A teacher of the school (table Teachers); classes holds the ids of the teacher's classes.
 */
public class Teachers {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String userId;
    private String[] classes;
    private String firstName;
    private String lastName;

    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
