package com.renvirix.data.entities;

import java.util.Date;

/**
 * Links a parent user to a pupil (table ParentsToChildren). isLegalGuardian is a string column.
 */
public class ParentsToChildren {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String childId;
    private String relationType;
    private String isLegalGuardian;
    private String parentUserId;

    public String getParentUserId() {
        return parentUserId;
    }

    public String getRelationType() {
        return relationType;
    }
}
