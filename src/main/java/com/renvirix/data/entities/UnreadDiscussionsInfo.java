package com.renvirix.data.entities;

/**
 * One entry of the unread discussions info API: whether the class (or the pupil's parents) has
 * unread discussions.
 */
public class UnreadDiscussionsInfo {

    private String schoolClassId;
    private String pupilId;
    private boolean hasUnreadDiscussions;

    public boolean isHasUnreadDiscussions() {
        return hasUnreadDiscussions;
    }
}
