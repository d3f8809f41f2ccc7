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
    private String schoolClassId;
    private String pupilId;
    private String lastReadMessageId;
    private boolean hasUnreadMessages;
    private String lastSeenAttachmentId;
    private boolean hasUnseenAttachments;
}
