/*
 * Holds one FoxDrive entry: its name and path, type and subtype strings, three access-type
 * strings, size, edit date, and the parent item, class and pupil it sits under. Getters expose
 * most fields, but version, updatedBy, isActive, createdAt, updatedAt and fullPath have none, and
 * no setters exist.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A folder, file, link or note of FoxDrive (table FoxDriveItems, also the upload and
 * custom API responses). An upload result without id was rejected by the server.
 */
public class FoxDriveItems {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private String fullPath;
    private String creatorName;
    /**
     * itemType and itemSubType are free strings; this class defines no allowed values, so callers
     * compare them as text.
     */
    private String itemType;
    private String itemSubType;
    private String teachersAccessType;
    private String parentsAccessType;
    private int numberOfParticipants;
    /**
     * Stored as a double, the type Double.toGigabytes takes; it is 0.0 when never set.
     */
    private double size;
    private Date lastEditedDate;
    /**
     * Holds another item's id as a plain string; this class does no lookup or check on it.
     */
    private String parentItemId;
    private String schoolClassId;
    private String pupilId;
    /**
     * accessType is kept beside the teachers and parents access types and has its own getter;
     * nothing here derives one from the others.
     */
    private String accessType;
    private boolean hasPreview;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentItemId() {
        return parentItemId;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemSubType() {
        return itemSubType;
    }

    public String getTeachersAccessType() {
        return teachersAccessType;
    }

    public String getParentsAccessType() {
        return parentsAccessType;
    }

    public String getAccessType() {
        return accessType;
    }

    public int getNumberOfParticipants() {
        return numberOfParticipants;
    }

    public double getSize() {
        return size;
    }

    public Date getLastEditedDate() {
        return lastEditedDate;
    }

    public boolean isHasPreview() {
        return hasPreview;
    }
}
