package com.renvirix.data.events;

/**
 * Tells the answers list that the chat group groupId was read.
 */
public class ReloadInstanceMessageGroupEvent {
    private final String groupId;

    public ReloadInstanceMessageGroupEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
