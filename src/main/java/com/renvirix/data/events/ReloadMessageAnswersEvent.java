package com.renvirix.data.events;

/**
 * Asks the answers of the chat group instantMessageGroupId to reload, from the server when
 * withSync is set.
 */
public class ReloadMessageAnswersEvent {
    private final String instantMessageGroupId;
    private final boolean withSync;

    public ReloadMessageAnswersEvent(String instantMessageGroupId, boolean withSync) {
        this.instantMessageGroupId = instantMessageGroupId;
        this.withSync = withSync;
    }

    public String getInstantMessageGroupId() {
        return instantMessageGroupId;
    }

    public boolean isWithSync() {
        return withSync;
    }
}
