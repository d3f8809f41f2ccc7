package com.renvirix.data.entities;

/**
 * One attachment of a message as the file list of a message gives it; size is in bytes.
 */
public class MessageFile {

    private String name;
    private long size;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
