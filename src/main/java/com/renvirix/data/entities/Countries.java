package com.renvirix.data.entities;

/**
 * A country (table Countries, no system columns).
 */
public class Countries {

    private String id;
    private String name;
    private String nativeName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }
}
