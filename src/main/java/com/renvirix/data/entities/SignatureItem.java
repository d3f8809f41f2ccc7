package com.renvirix.data.entities;

import java.util.Date;

/**
 * A signer (or a recipient yet to sign, with a null date) as the parent's signature list shows it.
 */
public class SignatureItem {

    private final String id;
    private final String name;
    private final Date date;

    public SignatureItem(String id, String name, Date date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }
}
