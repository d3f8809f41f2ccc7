/*
 * Holds a principal's record and exposes it as a Person: getId returns the stored id, and
 * getFullName joins first and last name with one space, so "X" and "Y" give "X Y".
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A principal of a school (table Principals).
 */
public class Principals extends Person {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String firstName;
    private String lastName;
    private String schoolId;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getFullName() {
        // A null first or last name is printed as the text "null" by string concatenation.
        return firstName + " " + lastName;
    }
}
