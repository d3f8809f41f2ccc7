/*
 * Holds one discussion: its topic, text previews, counters, closed flag, the class and pupil it is
 * tied to, and read-tracking fields. Nothing here sets a field, so getters return the fields as
 * filled, with 0 for absent counters and false for absent flags.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A discussion of a class or of one pupil's parents (table Discussions).
 */
public class Discussions {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String topic;
    private String contentPreview;
    private String firstMessageContent;
    private String creatorName;
    private int numberOfParticipants;
    private int numberOfMessages;
    private int numberOfAttachments;
    private Date firstMessageModifiedAt;
    private boolean isClosed;
    /**
     * getSchoolClassId and getPupilId return these as stored; nothing in this class checks that
     * either one is set.
     */
    private String schoolClassId;
    private String pupilId;
    /**
     * lastReadMessageId, lastSeenAttachmentId, numberOfMessages, numberOfAttachments,
     * firstMessageModifiedAt and hasUnseenAttachments have no getter, so this class does not
     * expose them.
     */
    private String lastReadMessageId;
    private boolean hasUnreadMessages;
    private String lastSeenAttachmentId;
    private boolean hasUnseenAttachments;

    public String getId() {
        return id;
    }

    /** The user id of the discussion's creator. */
    public String getCreatedBy() {
        return createdBy;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getTopic() {
        return topic;
    }

    public String getContentPreview() {
        return contentPreview;
    }

    public String getFirstMessageContent() {
        return firstMessageContent;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getNumberOfParticipants() {
        return numberOfParticipants;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getPupilId() {
        return pupilId;
    }

    /**
     * The getter's name puts "is" before the field name; it returns false when the field was never
     * set.
     */
    public boolean isHasUnreadMessages() {
        return hasUnreadMessages;
    }
}
