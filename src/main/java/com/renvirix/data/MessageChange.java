package com.renvirix.data;

/**
 * One note of the "Changes" array in a message's messageProperties: the formatted date and the
 * text.
 */
public class MessageChange {
    public String date;
    public String text;
}
