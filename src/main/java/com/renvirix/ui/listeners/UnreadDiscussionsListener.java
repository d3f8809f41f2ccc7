/*
 * Single callback that reports whether any unread discussion exists.
 */
package com.renvirix.ui.listeners;

public interface UnreadDiscussionsListener {
    void onUnreadDiscussionChanged(boolean isExists);
}
