package com.renvirix.data.events;

/**
 * Posted sticky when the app moves to the foreground (true) or to the background (false).
 */
public class MoveToForegroundBackgroundEvent {
    private final boolean isForeground;

    public MoveToForegroundBackgroundEvent(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
