/*
 * Maps purchased feature plan strings to constants through a prebuilt map.
 */
package com.renvirix.data.enums;

import java.util.HashMap;
import java.util.Map;

public enum PurchasedFeatureType {
    PLUS("Plus"),
    BASIC("Basic"),
    /**
     * The key is "PlusDemo", not "Demo", so get("Demo") falls through to BASIC.
     */
    DEMO("PlusDemo"),
    MAX("Max");

    private final String value;
    private static final Map<String, PurchasedFeatureType> lookup = new HashMap<>();
    static {
        for (PurchasedFeatureType action : PurchasedFeatureType.values()) {
            lookup.put(action.getValue(), action);
        }
    }


    PurchasedFeatureType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null or unknown plan string gives BASIC.
     */
    public static PurchasedFeatureType get(String value) {
        PurchasedFeatureType type = lookup.get(value);
        return type == null ? BASIC : type;
    }
}
