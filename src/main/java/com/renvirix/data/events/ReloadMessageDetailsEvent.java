package com.renvirix.data.events;

/**
 * Asks the message details screen to reload its message, rebuilding its layout when
 * withLayoutRebuild is set.
 */
public class ReloadMessageDetailsEvent {
    private final boolean withLayoutRebuild;

    public ReloadMessageDetailsEvent(boolean withLayoutRebuild) {
        this.withLayoutRebuild = withLayoutRebuild;
    }

    public boolean isWithLayoutRebuild() {
        return withLayoutRebuild;
    }
}
