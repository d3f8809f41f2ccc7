/*
 * Holds one discussion attachment as plain fields. Only the id, the name and the byte size have
 * getters, and no setter is declared.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A file attached to a discussion (table DiscussionAttachments); size is in bytes.
 */
public class DiscussionAttachments {

    private String id;
    private String version;
    /**
     * Starts as a fixed all-zero id string rather than null, and updatedBy does the same.
     */
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String discussionId;
    private String name;
    private long size;
    private String creatorName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
