/*
 * Holds a school record. Name, country and applicationType can be read, all as raw strings with no
 * conversion, so an unset value comes back as null; appsIntegrationsEnabled and the record columns
 * have no getter here.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A school (table Schools).
 */
public class Schools {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private String applicationType;
    private boolean appsIntegrationsEnabled;
    private String country;

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getApplicationType() {
        return applicationType;
    }
}
