/*
 * Represents one discussion message. The four-argument constructor builds one to send: id,
 * creatorName and both timestamps stay null in such an object, and only the getters read the
 * fields back.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * One message of a discussion (table DiscussionMessages).
 */
public class DiscussionMessages {

    private String id;
    private String version;
    /**
     * On a message built by the constructor, getCreatedBy returns this fixed all-zero id string,
     * not null.
     */
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String discussionId;
    private String content;
    private String creatorName;
    private String schoolClassId;
    private String pupilId;

    /** A new message to send; the server names its writer. */
    public DiscussionMessages(String discussionId, String content, String schoolClassId, String pupilId) {
        this.discussionId = discussionId;
        this.content = content;
        this.schoolClassId = schoolClassId;
        this.pupilId = pupilId;
    }

    public String getId() {
        return id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
