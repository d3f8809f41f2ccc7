/*
 * Event with one immutable flag, isReload, which is false unless the boolean constructor sets it
 * true.
 */
package com.renvirix.data.events;

public class SyncSystemMessagesEvent {
    private final boolean isReload;

    public SyncSystemMessagesEvent() {
        isReload = false;
    }

    public SyncSystemMessagesEvent(boolean isReload) {
        this.isReload = isReload;
    }

    public boolean isReload() {
        return isReload;
    }
}
