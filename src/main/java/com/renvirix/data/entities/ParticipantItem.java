package com.renvirix.data.entities;

/**
 * Row model for a list that mixes header rows and plain text rows.
 */
public class ParticipantItem {

    private final String text;
    private final Type type;

    private ParticipantItem(String text, Type type) {
        this.text = text;
        this.type = type;
    }

    public static ParticipantItem normal(String text) {
        return new ParticipantItem(text, Type.NORMAL);
    }

    public static ParticipantItem header(String text) {
        return new ParticipantItem(text, Type.HEADER);
    }

    public enum Type {
        HEADER, NORMAL
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return type;
    }
}
