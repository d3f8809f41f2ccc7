/*
 * Single callback that reports whether unread messages exist.
 */
package com.renvirix.ui.listeners;

public interface UnreadInfoListener {
    void onUnreadMessagesChanged(boolean isExists);
}
