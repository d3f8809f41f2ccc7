package com.renvirix.data.events;

/**
 * Asks the screen showing the discussion discussionId to reload it.
 */
public class ReloadDiscussionEvent {
    private final String discussionId;

    public ReloadDiscussionEvent(String discussionId) {
        this.discussionId = discussionId;
    }

    public String getDiscussionId() {
        return discussionId;
    }
}
