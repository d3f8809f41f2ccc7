package com.renvirix.data.events;

/**
 * Asks the messages list to reload the message messageId.
 */
public class ReloadMessageEvent {
    private final String messageId;

    public ReloadMessageEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
