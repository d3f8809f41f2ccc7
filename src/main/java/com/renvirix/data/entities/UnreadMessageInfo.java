package com.renvirix.data.entities;

/**
 * Answer of the unread messages info API for the class or pupil asked for.
 */
public class UnreadMessageInfo {

    private boolean hasUnreadMessages;

    public boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }
}
